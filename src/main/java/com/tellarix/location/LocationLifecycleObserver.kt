package com.tellarix.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps location updates running while the app is in the foreground.
 */
@Singleton
class LocationLifecycleObserver @Inject constructor(
    private val locationRepository: LocationRepository,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        locationRepository.startUpdates()
    }

    override fun onStop(owner: LifecycleOwner) {
        locationRepository.stopUpdates()
    }
}
