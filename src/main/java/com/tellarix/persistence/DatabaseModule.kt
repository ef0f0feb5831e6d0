/*
 * Hilt module that supplies the app-wide TellarixDatabase, built from the application context by
 * getAppDatabase and scoped as a singleton.
 */
package com.tellarix.persistence

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): TellarixDatabase {
        return TellarixDatabase.getAppDatabase(context)
    }
}
