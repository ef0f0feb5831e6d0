package com.tellarix.networking

import dagger.Module
import dagger.Provides

@Module
object UserAuthModule {

    /**
     * Unscoped, unlike the NetworkModule binding, so each injection creates a new TellarixService.
     */
    @Provides
    fun tellarixService(networkFactory: NetworkFactory): TellarixService {
        return networkFactory.createApi(TellarixService::class.java, ServerConfig.parseUrl("https://www.hidrateapp.com/parse/"))
    }
}
