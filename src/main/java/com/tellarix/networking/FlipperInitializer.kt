package com.tellarix.networking

import android.app.Application
import javax.inject.Inject

/**
 * Starts the debug inspection tool in debug builds. No such tool is part of this build, so it does
 * nothing.
 */
class FlipperInitializer @Inject constructor() {

    fun initialize(application: Application) = Unit
}
