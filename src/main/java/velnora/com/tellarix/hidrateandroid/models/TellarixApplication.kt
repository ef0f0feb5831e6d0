/*
 * After Hilt injects its fields, onCreate runs the config setup, plants a Timber tree, builds the
 * shared OkHttp client, registers the Parse subclasses, initialises Parse with that client, saves
 * the installation and attaches two process lifecycle observers. The order matters because each
 * step uses what an earlier one set: Parse reads okHttpClient, and the installation save needs
 * Parse initialised. WorkManager gets its configuration through the Configuration.Provider getter.
 */
package velnora.com.tellarix.hidrateandroid.models

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.parse.Parse
import com.parse.ParseInstallation
import com.parse.ParseObject
import com.tellarix.location.LocationLifecycleObserver
import com.tellarix.networking.DebugInterceptors
import com.tellarix.networking.FlipperInitializer
import com.tellarix.networking.ServerConfig
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import timber.log.Timber
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.ble.BleSyncLifecycleObserver
import velnora.com.tellarix.hidrateandroid.firebase.standin.StandInFirebase
import velnora.com.tellarix.hidrateandroid.helpers.FirebaseConfigUsecase
import velnora.com.tellarix.hidrateandroid.parse.Bottle
import velnora.com.tellarix.hidrateandroid.parse.Day
import velnora.com.tellarix.hidrateandroid.parse.Friendship
import velnora.com.tellarix.hidrateandroid.parse.Location
import velnora.com.tellarix.hidrateandroid.parse.Sip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.parse.UserMessageQueue
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository

/**
 * The application: roots the Hilt graph, sets up logging, Parse and the shared OkHttp client, and
 * hands WorkManager the Hilt worker factory.
 */
@HiltAndroidApp(Application::class)
class TellarixApplication : Hilt_TellarixApplication(), Configuration.Provider {

    /**
     * Lazy defers creating the manager and the config check until their first get().
     */
    @Inject
    lateinit var trophyAnalyticsManager: Lazy<TrophyAnalyticsManager>

    @Inject
    lateinit var genericConfigCheck: Lazy<GenericConfigCheck>

    @Inject
    lateinit var bleLifecycleObserver: BleSyncLifecycleObserver

    @Inject
    lateinit var locationLifecycleObserver: LocationLifecycleObserver

    @Inject
    lateinit var awardRepository: AwardRepository

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    @DebugInterceptors
    lateinit var debugInterceptors: Set<@JvmSuppressWildcards Interceptor>

    @Inject
    lateinit var flipperInitializer: FlipperInitializer

    /**
     * WorkManager asks for this when it initialises on demand. The getter reads workerFactory, so
     * it only works after injection, and it builds a new Configuration on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Injection happens in the generated base class's onCreate.
        super.onCreate()
        StandInFirebase.start(this)
        FirebaseConfigUsecase.initializeConfig()

        // The flag is the manifest's debuggable setting, so a debug build logs through DebugTree
        // and any other build through CrashReportingTree.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(CrashReportingTree())
        }

        flipperInitializer.initialize(this)

        // Assigned before Parse.initialize, which reads it; because it is lateinit, reading it any
        // earlier throws.
        okHttpClient = OkHttpClient.Builder()
            .apply { debugInterceptors.forEach { addInterceptor(it) } }
            .build()

        // The subclasses are registered before Parse.initialize, so fetched objects come back as
        // these types.
        ParseObject.registerSubclass(User::class.java)
        ParseObject.registerSubclass(Bottle::class.java)
        ParseObject.registerSubclass(Day::class.java)
        ParseObject.registerSubclass(Sip::class.java)
        ParseObject.registerSubclass(Location::class.java)
        ParseObject.registerSubclass(Friendship::class.java)
        ParseObject.registerSubclass(UserMessageQueue::class.java)
        // newBuilder starts from the shared client, so Parse's client keeps the debug interceptors
        // and shares its connection pool.
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(ServerConfig.APPLICATION_ID)
                .clientKey(ServerConfig.CLIENT_KEY)
                .server(ServerConfig.parseUrl("https://www.bottle-service.example/parse/"))
                .enableLocalDataStore()
                .clientBuilder(okHttpClient.newBuilder())
                .build()
        )
        // Needs Parse initialised; the save runs in the background, so onCreate does not wait for
        // it.
        ParseInstallation.getCurrentInstallation().saveInBackground()

        // Observers on ProcessLifecycleOwner follow the whole app's foreground and background
        // state rather than one screen's.
        ProcessLifecycleOwner.get().lifecycle.addObserver(bleLifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(locationLifecycleObserver)
    }

    companion object {
        /**
         * Shared by the Retrofit services built outside the Hilt graph; set in [onCreate].
         */
        lateinit var okHttpClient: OkHttpClient
    }
}
