package velnora.com.tellarix.hidrateandroid.activities.secret

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseObject
import java.io.File
import java.util.UUID
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.LocalServer.open
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.firmwareupdate.OtaUpdateFragment
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

/** The hidden developer screen of a bottle (a long-press on its image or firmware version). */
@RunWith(RobolectricTestRunner::class)
class SecretSettingsTest {
    private var firmware: ParseObject? = null

    @After
    fun tearDown() {
        firmware?.delete()
        LocalServer.reset()
    }

    @Test
    fun aServerFirmwarePickedForTheBottleIsWrittenToStorageAndOpensTheUpdate() {
        LocalServer.signUp("secret")
        val minor = Random.nextInt(10, 99)
        val name = "fw-${UUID.randomUUID()}.bin"
        firmware = ParseObject("Firmware").apply {
            put("bootloaderVersion", 85); put("minorVersion", minor); put("name", name); put("data", "AQID"); save()
        }
        val bottle = TellarixBottle().apply { serialNumber = "PRO1234"; this.name = "Pro"; firmwareBootloaderVersion = 85; firmwareMinorVersion = 5 }
        val activity = LocalServer.startMain()
        activity.open(SecretSettingsFragment.getInstance(bottle))

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        var row: View? = null
        LocalServer.waitUntil {
            row = list.children.firstOrNull { it.findViewById<TextView>(R.id.secretSettingsFirmwareBodyText)?.text?.endsWith("85.$minor firmware (r)") == true }
            row != null
        }
        row!!.performClick()

        LocalServer.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container_layout) is OtaUpdateFragment }
        assertArrayEquals(byteArrayOf(1, 2, 3), File(activity.filesDir, name).readBytes())
    }
}
