package com.tellarix.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tellarix.persistence.primitives.converters.DateTypeConverter
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.TellarixUserSettings
import io.reactivex.Completable

/**
 * The app's local copy of the user's bottles, days, sips, liquids and settings. Several screens
 * and the bottle code read and write it synchronously, so main-thread queries are allowed.
 */
@Database(
    entities = [TellarixBottle::class, TellarixDay::class, TellarixSip::class, TellarixLiquid::class, TellarixUserSettings::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateTypeConverter::class)
abstract class TellarixDatabase : RoomDatabase() {
    abstract fun bottleDao(): BottleDao
    abstract fun dayDao(): DayDao
    abstract fun sipDao(): SipDao
    abstract fun liquidDao(): LiquidDao
    abstract fun userSettingsDao(): UserSettingsDao

    /**
     * Empties every table when subscribed, e.g. when the user signs out.
     */
    fun clearAllData(): Completable = Completable.fromAction { clearAllTables() }

    companion object {
        private const val DATABASE_NAME = "tellarix_database"

        @Volatile
        private var INSTANCE: TellarixDatabase? = null

        @JvmStatic
        fun getAppDatabase(context: Context): TellarixDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, TellarixDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
