/*
 * Exercises a fresh in-memory Room database through the DAOs and the day, sip and bottle
 * repositories. setUp builds the database, a Parse User that exists only as an id, and a service
 * manager aimed at localhost, which the repositories are only handed. Tests write rows through
 * DAOs or repositories and read them back. They cover the totals summed from a day's sips and
 * which days and bottles count as dirty or deleted. Each test closes the database, so none sees
 * another's rows.
 */
package com.tellarix.persistence

import android.app.Application
import android.content.Intent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.parse.ParseObject
import com.squareup.moshi.Moshi
import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.GenericParseError
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.TellarixUserSettings
import velnora.com.tellarix.hidrateandroid.parse.User

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TellarixDatabaseTest {
    /**
     * These are rebuilt before every test, so each test starts from an empty database and new
     * repositories.
     */
    private lateinit var db: TellarixDatabase
    private lateinit var dayRepository: DayRepository
    private lateinit var sipRepository: SipRepository
    private lateinit var bottleRepository: BottleRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // allowMainThreadQueries lets the DAO calls and blockingGet run on the test thread, which
        // Room otherwise refuses for queries.
        db = Room.inMemoryDatabaseBuilder(context, TellarixDatabase::class.java).allowMainThreadQueries().build()
        // User is registered before the first User object is made from its class on the next line.
        ParseObject.registerSubclass(User::class.java)
        // "u1" is the same id the helpers below write into each row's user field.
        val user = ParseObject.createWithoutData(User::class.java, "u1")
        // Nothing here reaches the server: the service is only needed to build the repositories.
        val serviceManager = TellarixServiceManager(
            Retrofit.Builder().baseUrl("http://localhost/").build().create(TellarixService::class.java),
            context, Intent(), Moshi.Builder().build().adapter(GenericParseError::class.java)
        )
        dayRepository = DayRepository(db, serviceManager, user)
        // SipRepository is given the DayRepository, so it is built after it.
        sipRepository = SipRepository(dayRepository, db, serviceManager, user)
        bottleRepository = BottleRepository(db, user, serviceManager)
    }

    /**
     * Closing the in-memory database discards all its rows.
     */
    @After
    fun tearDown() = db.close()

    /**
     * Days are clean by default with a goal of 2000; the sync test passes dirty = true.
     */
    private fun day(id: String, date: String, dirty: Boolean = false) =
        TellarixDay().apply { objectId = id; this.date = date; userId = "u1"; goal = 2000f; isDirty = dirty }

    /**
     * Only amount, impact, serial and the deleted flag vary. Every sip carries the same fixed "u1"
     * and "d1" values as the user and day the tests insert.
     */
    private fun sip(amount: Float, impact: Float, serial: String? = null, deleted: Boolean = false) =
        TellarixSip(null, amount, "u1", "d1", null, null, null, 0, 0, 0, 0, null, null, null, serial, impact, null)
            .apply { isDeleted = deleted }

    /**
     * The serial fills two constructor slots, and the dirty and deleted flags are the two booleans
     * near the end.
     */
    private fun bottle(serial: String, dirty: Boolean, deleted: Boolean) =
        TellarixBottle(serial, null, 90, null, serial, "u1", null, false, 53, 61, null, null, dirty, deleted, null)

    @Test
    fun rowsWrittenThroughTheDaosReadBack() {
        db.bottleDao().insertBottle(bottle("SN1", dirty = false, deleted = false))
        dayRepository.insertDaysLocallyNow(listOf(day("d1", "2024-03-05")))
        sipRepository.insertSipLocally(sip(250f, 1f).apply { clientSipId = "c1" })
        val water = TellarixLiquid("l1", "2020-10-19", "Water", "WATER", "#fff", "#00f", "FREE", 0f, "water.png", false, 1f, false)
        // The liquid and settings inserts return Singles, so blockingGet makes them finish before
        // the reads below.
        db.liquidDao().insertLiquids(listOf(water)).blockingGet()
        val settings = TellarixUserSettings("o1", "[]", "[]")
        db.userSettingsDao().insertUserSettings(settings).blockingGet()

        // Each read goes through the same layer the app uses where one exists: a repository for
        // bottles, days and liquids, and a DAO otherwise.
        assertEquals(listOf("SN1"), bottleRepository.getBottles().blockingGet().map { it.serialNumber })
        assertEquals(2000f, dayRepository.getDayForUser("2024-03-05").blockingGet().goal)
        assertEquals(250f, db.sipDao().getSipByClientId("c1").amount)
        assertEquals(listOf(water), LiquidRepository(db).allLiquids.blockingGet())
        assertEquals(listOf(settings), db.userSettingsDao().getUserSettings().blockingGet())
    }

    @Test
    fun daySipsAreSummedIntoTheDayTotals() {
        dayRepository.insertDaysLocallyNow(listOf(day("d1", "2024-03-05")))
        db.sipDao().insertSipsAsync(listOf(
            sip(300f, 1f, serial = "SN1"),
            sip(200f, 0.5f),
            sip(6000f, 1f),
            sip(100f, 1f, deleted = true)
        )).blockingGet()

        // Either.success(1) is the second argument recalculateDayTotals takes. Single.wrap and
        // blockingGet wait until the recalculated day is written.
        Single.wrap(sipRepository.recalculateDayTotals(dayRepository.getDayById("d1").blockingGet(), Either.success(1))).blockingGet()

        // The day is read again from the database, so the totals checked are the stored ones and
        // not those of the object passed in.
        val day = dayRepository.getDayById("d1").blockingGet()
        // 400 = 300×1 + 200×0.5: the amount is weighted by impact. The 6000 sip and the deleted
        // 100 sip count in none of the three totals.
        assertEquals(400, day.totalAmount)
        // 500 = 300 + 200: the volume total is the raw amount, without the impact weighting.
        assertEquals(500, day.totalVolumeAmount)
        // 300 is the only sip with a serial, SN1.
        assertEquals(300, day.totalBottleAmount)
    }

    @Test
    fun onlyDirtyRowsAreFoundForSync() {
        // Only d1 is dirty; d2 is the control that must not show up.
        dayRepository.insertDaysLocallyNow(listOf(day("d1", "2024-03-05", dirty = true), day("d2", "2024-03-06")))
        listOf(bottle("SN1", true, false), bottle("SN2", false, false), bottle("SN3", true, true)).forEach { db.bottleDao().insertBottle(it) }

        assertEquals(listOf("d1"), dayRepository.getAllDirtyDays().blockingGet().map { it.objectId })
        // SN3 is dirty but deleted, so it appears only among the deleted bottles. SN2 is neither
        // dirty nor deleted and appears in neither list.
        assertEquals(listOf("SN1"), bottleRepository.getDirtyBottles().map { it.serialNumber })
        assertEquals(listOf("SN3"), bottleRepository.getDeletedBottles().map { it.serialNumber })
    }
}
