package com.tellarix.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's last known location from the platform LocationManager. While updates run (see
 * LocationLifecycleObserver) the newest fix is kept, so a tap can tag a bottle without waiting.
 */
@Singleton
class LocationRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationManager: LocationManager,
) {
    private var latest: Location? = null

    private val listener = LocationListener { location -> latest = newer(latest, location) }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * The newest fix of any enabled provider, or null without a location permission or a fix.
     */
    @SuppressLint("MissingPermission")
    fun lastKnownLocation(): Location? {
        if (!hasPermission()) return null
        return locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .fold(latest) { best, location -> newer(best, location) }
    }

    /**
     * Listens on the passive provider, so fixes other apps request are kept without turning on
     * the GPS.
     */
    @SuppressLint("MissingPermission")
    fun startUpdates() {
        if (!hasPermission() || !locationManager.allProviders.contains(LocationManager.PASSIVE_PROVIDER)) return
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
    }

    fun stopUpdates() {
        locationManager.removeUpdates(listener)
    }

    private fun newer(a: Location?, b: Location): Location = if (a == null || b.time > a.time) b else a
}
