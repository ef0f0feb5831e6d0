/*
 * Opens one Room database per process, holding purchase_table and glow_studio, and hands out their
 * two DAOs.
 */
package com.tellarix.iap.localdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Local cache of verified purchases and the entitlements they grant.
 */
@Database(entities = [CachedPurchase::class, GlowStudioEntitlement::class], version = 2, exportSchema = false)
abstract class LocalBillingDb : RoomDatabase() {
    abstract fun purchaseDao(): PurchaseDao
    abstract fun entitlementsDao(): EntitlementsDao

    companion object {
        @Volatile
        private var INSTANCE: LocalBillingDb? = null
        private const val DATABASE_NAME = "purchase_db"

        fun getInstance(context: Context): LocalBillingDb =
            INSTANCE ?: synchronized(this) {
                // There are no migrations, so a version change drops and rebuilds both tables:
                // raising version 2 clears every cached purchase and entitlement.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, LocalBillingDb::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
