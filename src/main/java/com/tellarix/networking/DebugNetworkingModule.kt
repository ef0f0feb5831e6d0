package com.tellarix.networking

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Debug builds put their network inspection interceptors into the [DebugInterceptors] set here.
 * No such tool runs in this build, so it adds none and the set stays empty.
 */
@Module
@InstallIn(SingletonComponent::class)
object DebugNetworkingModule
