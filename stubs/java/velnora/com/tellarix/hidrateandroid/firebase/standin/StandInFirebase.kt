// Stands in for what Firebase gets from Google here: the project values of google-services.json
// (none here) and the Firebase Installations server, which Remote Config asks for an installation
// before every fetch. With no such server the fetch fails at once, without a network call, and
// Remote Config answers from the in-app defaults.
package velnora.com.tellarix.hidrateandroid.firebase.standin

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle

object StandInFirebase {
    /** Initialises the default FirebaseApp once per process, as Firebase's start-up provider does. */
    fun start(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId(context.packageName).setApiKey("local").build())
        }
    }
}

/** Listed in the manifest's ComponentDiscoveryService in place of Firebase Installations' registrar. */
class StandInInstallationsRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.builder(FirebaseInstallationsApi::class.java).factory { StandInInstallations }.build())
}

object StandInInstallations : FirebaseInstallationsApi {
    private fun <T> noServer(): Task<T> =
        Tasks.forException(FirebaseInstallationsException("No Firebase Installations server here", FirebaseInstallationsException.Status.UNAVAILABLE))

    override fun getId(): Task<String> = noServer()

    override fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> = noServer()

    override fun delete(): Task<Void> = Tasks.forResult(null)

    override fun registerFidListener(listener: FidListener): FidListenerHandle = FidListenerHandle {}
}
