package velnora.com.tellarix.hidrateandroid.models

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object RxBleClientModule {
    /**
     * Singleton scope means the whole app shares one BLE client built on the application context.
     */
    @Provides
    @Singleton
    fun provideRxBleClient(@ApplicationContext context: Context): RxBleClient {
        return RxBleClient.create(context)
    }
}
