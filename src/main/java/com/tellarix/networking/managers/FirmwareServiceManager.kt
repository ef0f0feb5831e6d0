/*
 * Fetches the firmware list and single firmware files by id from TellarixService, and returns them
 * as Single streams of Either. Each call passes the service's Single through a
 * NetworkResponseTransformer built from the application context, the injected Intent and the
 * GenericParseError adapter. The caller therefore gets either the typed body or a NetworkingError.
 * The class keeps no state beyond its injected values.
 */
package com.tellarix.networking.managers

import android.content.Context
import android.content.Intent
import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.firmware.download.FirmwareDownloadResponse
import com.tellarix.networking.models.firmware.list.ListFirmwareResponse
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt keeps one instance per component, so every caller shares the same context, Intent and
 * adapter, which are handed to each transformer.
 */
@Singleton
class FirmwareServiceManager @Inject constructor(private val tellarixService: TellarixService,
                                                 @ApplicationContext val applicationContext: Context,
                                                 val intent: Intent,
                                                 private val genericParseJsonAdapter: JsonAdapter<GenericParseError>) {

    /**
     * A new transformer is composed on each call, so nothing is shared between subscriptions apart
     * from the injected objects.
     */
    fun getFirmwareList(): Single<Either<ListFirmwareResponse, NetworkingError>> =
            tellarixService.getListOfFirmwares()
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))

    /**
     * fileId is forwarded unchanged, and no empty or blank id is rejected here.
     */
    fun getFirmware(fileId: String): Single<Either<FirmwareDownloadResponse, NetworkingError>> =
            tellarixService.getFirmware(fileId)
                    .compose(NetworkResponseTransformer(applicationContext, intent, genericParseJsonAdapter))
}
