package velnora.com.tellarix.hidrateandroid.models

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient

@Module
object RxBleClientModule {
    /**
     * Singleton scope means the whole app shares one BLE client built on the application context.
     * The setting `tellarix.bottle` (a serial number) hands out the bottle stand-in instead.
     */
    @Provides
    @Singleton
    fun provideRxBleClient(@ApplicationContext context: Context): RxBleClient {
        return StandInBottleClient.fromSetting() ?: RxBleClient.create(context)
    }
}
