package velnora.com.tellarix.hidrateandroid

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.Fragment
import com.parse.ParseObject
import com.parse.ParseUser
import com.tellarix.persistence.TellarixDatabase
import com.tellarix.networking.ServerConfig
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import java.net.URLEncoder
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import androidx.work.impl.WorkManagerImpl
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.glance.appwidget.GlanceAppWidgetManager
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.ble.standin.StandInBottleClient
import velnora.com.tellarix.hidrateandroid.utils.DataService

/** The tests' view of the local server stand-in: a new signed-up user, rows read back, waiting. */
object LocalServer {
    private val url get() = System.getProperty(ServerConfig.PROPERTY) ?: "http://127.0.0.1:1337/parse/"

    /**
     * This device is online (the app checks for an internet connection), and like Android it keeps
     * the last connectivity broadcast, sticky, for receivers registered later (the pairing screen's).
     */
    fun online() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        context.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
    }

    /** Signs up a new user, online, with the birthday onboarding asks for (the app's user save sends it). */
    fun signUp(prefix: String): User = User().apply {
        online()
        birthday = java.util.Date(0)
        username = "$prefix-${UUID.randomUUID()}@example.com"
        email = username
        setPassword(PASSWORD)
        signUp()
    }

    /** Today's Day of the signed-in user (server and Room, goal 2000) and a tap-to-track bottle of that size in Room. */
    fun todayWithTapBottle(bottleId: String, serial: String, size: String) {
        val today = DataService.DATE_STRING_FORMAT.format(Date())
        val userId = User.getCurrentUser()!!.userId
        val day = ParseObject.create("Day").apply { put("user", ParseUser.getCurrentUser()); put("date", today) }
        day.save()
        val database = TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext())
        database.dayDao().insertDays(listOf(TellarixDay().apply { objectId = day.objectId; date = today; this.userId = userId; goal = 2000f })).blockingGet()
        database.bottleDao().insertBottle(TellarixBottle().apply {
            objectId = bottleId; serialNumber = serial; this.userId = userId; bottleSize = size; firmwareBootloaderVersion = 20; firmwareMinorVersion = 1
        })
    }

    /** Waits until the started app has put the user's settings into Room (MainActivity loads them as it starts). */
    fun waitForSettings() = waitUntil {
        TellarixDatabase.getAppDatabase(ApplicationProvider.getApplicationContext()).userSettingsDao().getUserSettings().blockingGet().isNotEmpty()
    }

    /** The rows of a class matching a JSON where clause, read with the master key. */
    fun rows(className: String, where: String): JSONArray {
        val path = if (className == "_User") "users" else "classes/$className"
        val connection = URL(url + path + "?where=" + URLEncoder.encode(where, "UTF-8")).openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Parse-Application-Id", ServerConfig.APPLICATION_ID)
        connection.setRequestProperty("X-Parse-Master-Key", "local-stub-master-key")
        return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("results")
    }

    fun user(objectId: String): JSONObject = rows("_User", "{\"objectId\":\"$objectId\"}").getJSONObject(0)

    /**
     * Runs the main looper until the condition holds (the server answers on other threads). Each step
     * first hands the screens' state writes on to Compose, as its global snapshot manager does on a
     * phone's main thread: that manager is one for all tests in the JVM, and at times it stopped
     * for the rest of a test (marked as sent, its step never ran), so a screen kept its old state.
     */
    fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    /** Runs the main looper until [found] gives a value, and returns that value. */
    fun <T : Any> await(seconds: Int = 20, found: () -> T?): T {
        var result: T? = null
        waitUntil(seconds) { result = found(); result != null }
        return result!!
    }

    /** Like [waitUntil], but moves the main looper's clock on 100 ms a step, so the app's timers and delays run. */
    fun waitRunning(seconds: Int = 40, condition: () -> Boolean) {
        repeat(seconds * 10) {
            if (condition()) return
            Thread.sleep(100)
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        check(condition()) { "timed out" }
    }

    /** The app's main screen for the signed-in user. */
    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitUntil { true } }

    /** Shows a screen the way the app's menus do, and waits until it is on screen. */
    fun <F : Fragment> MainActivity.open(fragment: F): F {
        showSubFragment(fragment, true)
        waitUntil { fragment.isResumed && fragment.view != null }
        return fragment
    }

    /**
     * The Compose nodes [view] shows, as a tap finds them (a clickable holds the texts inside it),
     * laid out first (Robolectric draws nothing, and Compose lays out a lazy list's rows as it draws).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and descriptions [view] shows. */
    fun texts(view: View): List<String> = nodes(view).flatMap { it.labels() }

    /** Taps the Compose control labelled [label] in [view], or the first one after that label (a switch or a header's chevron beside it). */
    fun tap(view: View, label: String) {
        var found: SemanticsNode? = null
        waitRunning(20) { found = nodes(view).firstOrNull { label in it.labels() }; found != null }
        val node = found!!
        val target = if (SemanticsActions.OnClick in node.config) node else node.parent!!.children.dropWhile { it.id != node.id }.first { SemanticsActions.OnClick in it.config }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Call from @After: signs out (each test starts with a fresh EventBus, see [FreshEventBus]). */
    fun reset() {
        ParseUser.logOut()
    }

    /** A class rule choosing the bottle stand-in (the tellarix.bottle setting) that advertises [serial]. */
    fun standInBottle(serial: String) = object : ExternalResource() {
        override fun before() { System.setProperty(StandInBottleClient.PROPERTY, serial) }
        override fun after() { System.clearProperty(StandInBottleClient.PROPERTY) }
    }

    const val PASSWORD = "secret-1"
}

/**
 * Before each test (listed in META-INF/services), drops EventBus.getDefault() so the test gets a new
 * bus. All tests share one JVM, and Robolectric neither ends the activities a test started nor keeps
 * the messages left in the main looper at its end: the old fragments stayed registered on the bus,
 * and a main-thread delivery dropped that way left the bus's main poster marked busy for good, so no
 * event posted off the main thread (ThreadMode.MAIN) reached any later test's subscribers.
 */
class FreshEventBus : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // The app's crash reporter hands an uncaught exception on to the process's default handler
        // and, with none, ends the process. All tests share one JVM, where an earlier test's work
        // still running (a sip's widget broadcast, a bottle scan) failed once Robolectric had ended
        // that app, and ended every later test: a plain JVM's printing handler stands in for the phone's.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        // Likewise a save or bottle add a test left unfinished (its callback dropped with the main
        // looper) would keep DataService marked busy for every later test: start as a new process.
        listOf("isSavingData", "areDaysDone", "areSipsDone", "areUsersDone", "areBottlesDone", "areSipDeletesDone", "areBottleDeletesDone", "bottleAddInProgress").forEach {
            DataService::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(null, false)
        }
        // And WorkManager: the app's own start makes one for its application. An earlier test's
        // could still be busy (the periodic bottle sync worker sleeps two minutes on it).
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // And Glance's store of which receiver each installed widget has, one for the process: it
        // is filled on its first use, so it held what an earlier test had installed (no later
        // widget update found its widgets), and a write the app had started from the main thread,
        // its step dropped with the looper, could keep it locked.
        GlanceAppWidgetManager::class.java.getDeclaredField("dataStoreSingleton").apply { isAccessible = true }.set(null, null)
        val glanceStore = GlanceAppWidgetManager::class.java.getDeclaredField("appManagerDataStore\$delegate").apply { isAccessible = true }.get(null)
        glanceStore.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(glanceStore, null)
        // And Compose's main-thread dispatcher, made once for all tests: a dispatch it had posted,
        // dropped with the looper, left it marked as scheduled, so it never posted again and no
        // later screen recomposed. Its queued work goes the way of the dropped messages.
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (main.isInitialized()) {
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            listOf("toRunTrampolined", "toRunOnFrame").forEach {
                (AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.get(dispatcher) as MutableCollection<*>).clear()
            }
        }
        // And Compose's global snapshot manager, started once for all tests: the step that hands a
        // state written outside composition (a screen's new state, setContent) on to the screens,
        // dropped with a looper, stayed marked as sent, so no later screen recomposed for such a
        // write. It starts anew with the next screen.
        Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers").apply { isAccessible = true }.set(null, emptyList<Any>())
        listOf("started", "sent").forEach {
            (Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager").getDeclaredField(it).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        }
    }
}
