package velnora.com.tellarix.hidrateandroid.utils.fitness

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Binder
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.connectmobile.connectiq.IConnectIQService
import com.garmin.android.connectiq.ConnectIQ
import com.garmin.android.connectiq.IQApp
import com.garmin.android.connectiq.IQDevice
import com.garmin.monkeybrains.serialization.Serializer
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.tellarix.networking.ServerConfig
import com.tellarix.persistence.TellarixDatabase
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.Date
import java.util.UUID
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velnora.com.tellarix.hidrateandroid.LocalServer.waitRunning
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models.IntegrationUseCase
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileComposeFragment
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils

/** Sign-in redirects into MainActivity, against the local server's Fitbit and Withings stand-in routes; Garmin and Google Fit from the profile tab; a sip from the Garmin watch. */
@RunWith(RobolectricTestRunner::class)
class FitnessIntegrationsTest {

    /**
     * The Withings steps test calls single() on the user's Day rows, so it relies on this user
     * having no Day left from another test.
     */
    @Before
    fun signUp() {
        LocalServer.signUp("fit")
    }

    @After
    fun signOut() {
        ParseUser.logOut()
        // The Connect IQ state the app keeps for its process, left from a test's watch.
        GarminHelper.connectIQ = null
        // The helper's fields outlive the activity, so all three are reset together and each test
        // starts with no Connect IQ instance, a not-ready SDK and no devices.
        GarminHelper.isSdkReady = false
        GarminHelper.connectedDevices = null
    }

    private companion object {
        const val GARMIN_CONNECT = "com.garmin.android.apps.connectmobile"
    }

    private fun redirect(uri: String) =
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri))

    @Test
    fun aFitbitSignInConnectsTheUserAndALoggedSipIsSavedAsFitbitWater() {
        // Random suffixes keep the Fitbit id and the bottle serial unique, so the FitbitWaterLog
        // query matches only this run's log.
        val fitbitId = "FB" + UUID.randomUUID().toString().take(6).uppercase()
        val serial = "NFC" + UUID.randomUUID().toString().take(8).uppercase()
        // The "500" here is the amount the assertion expects in the Fitbit water log after the
        // tap.
        LocalServer.todayWithTapBottle("nfc2", serial, "500")

        val controller = Robolectric.buildActivity(MainActivity::class.java, redirect("tellarix://fitbit#access_token=tok1&user_id=$fitbitId")).setup()
        waitRunning { User.getCurrentUser()!!.fitbitId == fitbitId }
        LocalServer.waitForSettings()
        // The NFC tap is delivered to the running activity only after the user is linked to
        // Fitbit, so the sip it logs is expected to be saved as Fitbit water.
        controller.newIntent(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(NfcAdapter.ACTION_NDEF_DISCOVERED).setData(Uri.parse("https://bottles.example/t/$serial")))

        val logs = ParseQuery.getQuery<ParseObject>("FitbitWaterLog").whereEqualTo("fitbitUserId", fitbitId)
        waitRunning { logs.find().isNotEmpty() }
        // single() also proves that one tap produced exactly one log; 0.01 is the tolerance for
        // the stored number.
        assertEquals(500.0, logs.find().single().getNumber("amount")!!.toDouble(), 0.01)
    }

    /**
     * Idling the main looper lets the fragment transaction commit before container_layout is
     * looked up.
     */
    private fun integrationsOnTheProfileTab(): Pair<MainActivity, IntegrationUseCase> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.goToConnectApps()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to (activity.supportFragmentManager.findFragmentById(R.id.container_layout) as ProfileComposeFragment).integrationModel
    }

    @Test
    fun connectingGarminWithoutItsCompanionAppMarksItConnectedAndCarriesOn() {
        val (activity, integrations) = integrationsOnTheProfileTab()

        integrations.connectWithGarmin(activity)
        shadowOf(Looper.getMainLooper()).idle()

        // The companion app is not installed in this test, yet the flag is still set and the
        // activity keeps running.
        assertTrue(SharedPreferencesUtil.getIsGarminConnected(activity))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun sipsLoggedOnTheGarminWatchAfterGarminIsSwitchedOffAndOnAreEachSavedOnceInRoomAndOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The same device is reported as connected and named as the sender of the messages below.
        val watch = IQDevice(1L, "Watch")
        var widget: IQApp? = null
        // Garmin Connect Mobile on this phone, with a connected watch that has the app's widget.
        val connectMobile = object : IConnectIQService.Default() {
            override fun getConnectedDevices() = mutableListOf(watch)
            // Replies to the app's info request by broadcasting the requested action with the
            // device, the application id and version 1.
            override fun getApplicationInfo(packageName: String, action: String, device: IQDevice, applicationId: String) = app.sendBroadcast(Intent(action)
                .putExtra(ConnectIQ.EXTRA_REMOTE_DEVICE, device).putExtra(ConnectIQ.EXTRA_APPLICATION_ID, applicationId).putExtra(ConnectIQ.EXTRA_APPLICATION_VERSION, 1))
            override fun registerApp(widgetApp: IQApp, action: String, packageName: String) { widget = widgetApp }
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = GARMIN_CONNECT; longVersionCode = 10617; applicationInfo = ApplicationInfo().apply { packageName = GARMIN_CONNECT } })
        // attachInterface makes the Binder return connectMobile as its local interface, so the
        // app's Connect IQ calls reach that object without IPC.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(GARMIN_CONNECT, "$GARMIN_CONNECT.connectiq.ConnectIQService"), Binder().apply { attachInterface(connectMobile, IConnectIQService.DESCRIPTOR) })
        val today = ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()); put("date", DataService.DATE_STRING_FORMAT.format(Date())); put("goal", 2000) }
        today.save()

        SharedPreferencesUtil.setIsGarminConnected(app, true)

        // The app's start pushes today to the watch, which sets up Connect IQ and listens to the widget.
        val (activity, _) = integrationsOnTheProfileTab()
        // widget is set only when registerApp runs, once the app has set up Connect IQ.
        waitRunning { widget != null }
        // Garmin switched off and on again with its icon (above its label) on the profile tab.
        for (on in listOf(false, true)) {
            // the profile tab's content may still be loading: wait for the label
            lateinit var nodes: List<SemanticsNode>
            // -1 means not found yet; label > 0 also requires a node before the label, the icon
            // that gets clicked.
            var label = -1
            waitRunning {
                nodes = LocalServer.nodes(activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!.requireView())
                label = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == activity.getString(R.string.garmin) } == true }
                label > 0
            }
            nodes[label - 1].config[SemanticsActions.OnClick].action!!.invoke()
            // Waits until each click takes effect: false after the first click, true after the
            // second.
            waitRunning { SharedPreferencesUtil.getIsGarminConnected(app) == on }
        }
        shadowOf(Looper.getMainLooper()).idle() // a new Connect IQ set-up would answer here, before the watch's sips
        // Two messages, 180 then 250, each a serialized map {addSip: amount} from the watch and
        // widget captured above.
        for (sip in listOf(180, 250)) app.sendBroadcast(Intent(ConnectIQ.INCOMING_MESSAGE).putExtra(ConnectIQ.EXTRA_REMOTE_DEVICE, watch)
            .putExtra(ConnectIQ.EXTRA_REMOTE_APPLICATION, widget).putExtra(ConnectIQ.EXTRA_PAYLOAD, Serializer.serialize(hashMapOf("addSip" to sip))))

        val sips = TellarixDatabase.getAppDatabase(app).sipDao()
        // Sorted amounts must equal [180, 250] exactly, so a sip saved twice after the off-and-on
        // switch would fail here.
        waitRunning { sips.getSipsForDayForUser(today.getParseUser("user")!!.objectId, today.objectId).map { it.amount }.sorted() == listOf(180f, 250f) }
        // 180 + 250 = 430 only when each sip is counted once on the server.
        waitRunning { today.fetch<ParseObject>().getInt("totalAmount") == 430 }
        assertEquals(listOf(180, 250), ParseQuery.getQuery<ParseObject>("Sip").whereEqualTo("day", today).find().map { it.getNumber("amount")!!.toInt() }.sorted())
    }

    @Test
    fun connectingGoogleFitMarksTheUserConnectedAndStartsGoogleSignIn() {
        val (activity, integrations) = integrationsOnTheProfileTab()

        integrations.connectWithGoogleFit(activity)

        // Sign-in starts with GoogleFitHelper's request code, and the user is already marked
        // connected before any result comes back.
        assertEquals(GoogleFitHelper.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, shadowOf(activity).nextStartedActivityForResult.requestCode)
        assertTrue(User.getCurrentUser()!!.connectedToGoogleFit())
    }

    @Test
    fun aWithingsSignInLinksTheWithingsUserAndItsStepsAreLoggedToTodaysGoal() {
        LocalServer.online()
        val today = DataService.DATE_STRING_FORMAT.format(Date())
        // The user's only Day, dated today with goal 2000, whose goalLog the steps should reach.
        ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()); put("date", today); put("goal", 2000) }.save()

        Robolectric.buildActivity(MainActivity::class.java, redirect("tellarix://withings?code=c1&state=withings")).setup()
        waitRunning { !User.getCurrentUser()!!.withingsId.isNullOrEmpty() }
        // Steps for today on the Withings stand-in, set with the token the app received.
        val token = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("withings", Context.MODE_PRIVATE).getString("access_token", null)
        // The endpoint uses the same ServerConfig.thirdPartyUrl lookup for the Withings base, so
        // the steps are set on the server the app calls.
        val measure = URL(ServerConfig.thirdPartyUrl("withings", "https://wbsapi.withings.net/") + "v2/measure").openConnection() as HttpURLConnection
        measure.requestMethod = "POST"; measure.doOutput = true
        measure.setRequestProperty("Authorization", "Bearer $token")
        measure.outputStream.use { it.write("action=setactivity&date=$today&steps=5000".toByteArray()) }
        assertEquals(200, measure.responseCode)
        // The next app start syncs today's Withings steps into the goal.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val days = ParseQuery.getQuery<ParseObject>("Day").whereEqualTo("user", ParseUser.getCurrentUser())
        waitRunning { days.find().single().getJSONObject("goalLog")?.toString()?.contains("WITHINGS") == true }
    }

    @Test
    fun aWithingsSignInTradesItsCodeOnTheAppsBackendAndTheAppSendsNoClientSecret() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // What the app itself posts to Withings, seen by its Withings HTTP client.
        val sent = Collections.synchronizedList(mutableListOf<String>())
        // Reflection replaces the private OkHttpClient inside FitnessUtils' WithingsUtils with a
        // copy that has an interceptor, so every body the app sends to Withings is recorded.
        val withings = FitnessUtils::class.java.getDeclaredField("withingsUtils").apply { isAccessible = true }.get(controller.get().fitnessUtils)
        val client = WithingsUtils::class.java.getDeclaredField("client").apply { isAccessible = true }
        client.set(withings, (client.get(withings) as OkHttpClient).newBuilder().addInterceptor { chain ->
            sent += Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            chain.proceed(chain.request())
        }.build())

        // The redirect comes through newIntent because the client could be swapped only after the
        // activity existed.
        controller.newIntent(redirect("tellarix://withings?code=c2&state=withings"))

        waitRunning { !User.getCurrentUser()!!.withingsId.isNullOrEmpty() }
        // The failure message prints every recorded body.
        assertTrue(sent.toString(), sent.none { "client_secret" in it })
    }
}
