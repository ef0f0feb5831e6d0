package com.tellarix.networking

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.parse.Parse
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.networking.models.batch.SipBatchBody
import com.tellarix.networking.models.batch.SipBatchRequest
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.api.models.ParsePointerObject
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.api.models.SipRequestObject

/**
 * TellarixService and NetworkResponseTransformer against the local stand-in Parse server
 * (stubs/server/run.sh start). Skipped when that server does not answer.
 */
@RunWith(RobolectricTestRunner::class)
class TellarixServiceServerTest {

    private lateinit var context: Application
    private lateinit var service: TellarixService
    private val moshi = NetworkModule.provideMoshi()

    @Before
    fun setUp() {
        // Only fills in the address when none is set, so a run can point at another server.
        if (System.getProperty(ServerConfig.PROPERTY) == null) {
            System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:1337/parse/")
        }
        val server = ServerConfig.parseUrl("")
        // assumeTrue marks the test skipped, not failed, when nothing answers.
        assumeTrue("no stand-in server at $server", answers(server + "health"))
        context = ApplicationProvider.getApplicationContext()
        // The session token comes from Parse's current user (the app's User); a second initialize is ignored.
        ParseObject.registerSubclass(User::class.java)
        Parse.initialize(
            Parse.Configuration.Builder(context)
                .applicationId(ServerConfig.APPLICATION_ID)
                .clientKey(ServerConfig.CLIENT_KEY)
                .server(server)
                .build()
        )
        // Null and an empty set fill the factory's first two parameters; the auth interceptor adds
        // the session token to requests.
        val factory = NetworkFactory(null, emptySet(), AuthInterceptor(UserSessionToken()), moshi)
        service = NetworkModule.tellarixService(factory)
    }

    /**
     * Blocks until the transformed Single emits, so each call reads as a plain Either value; the
     * transformer gets an empty Intent.
     */
    private fun <R> Single<Response<R>>.either(): Either<R, NetworkingError> =
        compose(NetworkResponseTransformer(context, Intent(), NetworkModule.provideGenericParseErrorJsonAdapter(moshi)))
            .blockingGet()

    @Test
    fun sipsAreCreatedQueriedAndBatchInsertedAndFunctionsAnswer() {
        val clientSipId = UUID.randomUUID().toString()
        // The random clientSipId tags this run's sips, so the queries below see only them; a
        // second fresh UUID goes in as the other argument.
        val created = service.createSip(SipRequestObject(amount = 120f, clientSipId = clientSipId), UUID.randomUUID().toString()).either()
        val objectId = (created as Either.Success).success.objectId

        // The where clause is JSON; exactly the sip just created must come back.
        val found = service.getSips("{\"clientSipId\":\"$clientSipId\"}", "-updatedAt", 10).either()
        assertEquals(listOf(objectId), (found as Either.Success).success.results.map { it.objectId })

        // Two sips in one batch, each a POST to the Sip class path with the same clientSipId.
        val batch = SipBatchBody(List(2) { SipBatchRequest("POST", "/parse/classes/Sip", SipRequestObject(amount = 50f, clientSipId = clientSipId)) })
        val inserted = service.sipBatchInsertEndpoint(batch).either()
        // Counts batch entries that carry a success part; both must succeed.
        assertEquals(2, (inserted as Either.Success).success.count { it.success != null })
        // One created plus two batched gives 3 sips with this clientSipId, within the limit of 10.
        assertEquals(3, (service.getSips("{\"clientSipId\":\"$clientSipId\"}", "-updatedAt", 10).either() as Either.Success).success.results.size)

        // Only checks that the sounds call succeeds.
        assertTrue(service.getSounds().either() is Either.Success)
    }

    @Test
    fun aSignedUpUsersSipsMakeTheDayTotal() {
        // Signing up leaves a current user, whom the Day's user field below points to.
        LocalServer.signUp("day")
        val day = ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()) }
        day.save()
        val pointer = ParsePointerObject("Day", day.objectId)
        // Each pair is an amount and its hydration impact: 200×1 + 300×0.5 = 350 is expected as
        // dayTotal, while the plain volume is 200 + 300 = 500.
        listOf(200f to 1f, 300f to 0.5f).forEach { (amount, impact) ->
            val sip = SipRequestObject(amount = amount, hydrationImpact = impact, day = pointer, clientSipId = UUID.randomUUID().toString())
            assertTrue(service.createSip(sip, UUID.randomUUID().toString()).either() is Either.Success)
        }
        val total = (service.calculateDayTotal(day.objectId).either() as Either.Success).success.results
        assertEquals(350f, total.dayTotal)
        assertEquals(500f, total.dayVolumeAmount)
        // Logs out so other tests do not run with this user's session.
        ParseUser.logOut()
    }

    @Test
    fun aParseErrorBecomesTheMatchingNetworkingError() {
        // Deleting an id that does not exist must map to MissingObjectError.
        assertEquals(Either.Failure(NetworkingError.MissingObjectError), service.deleteSip("noSuchSip").either())
    }

    private fun answers(url: String): Boolean = try {
        (URL(url).openConnection() as HttpURLConnection).run {
            // A one-second connect timeout keeps the check short when nothing listens.
            connectTimeout = 1000
            responseCode == 200
        }
    } catch (e: Exception) {
        // Any failure to connect or read counts as no server.
        false
    }
}
