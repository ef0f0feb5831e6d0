/*
 * A Hilt module in the singleton component. It supplies the platform LocationManager that
 * LocationRepository receives through its constructor.
 */
package com.tellarix.location

import android.content.Context
import android.location.LocationManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LocationModule {

    /**
     * The non-null cast throws if the context returns no such service. There is no scope
     * annotation, so each request asks the context again.
     */
    @Provides
    fun providesLocationManager(@ApplicationContext context: Context): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}
