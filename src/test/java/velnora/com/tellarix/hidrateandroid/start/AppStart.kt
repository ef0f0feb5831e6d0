/*
 * Follows the launch path from the manifest's launcher activity through each activity it starts,
 * up to five, settling the main looper after each. It then prints every visible text of the last
 * screen and renders that screen's decor view into a PNG. Texts come from TextViews in the view
 * tree, and from the semantics tree wherever a Compose root is found.
 */
package velnora.com.tellarix.hidrateandroid.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The README's start command (`bash start.sh`): launches the app the way Android would (the
 * manifest's Application and launcher activity, following the activities it starts), lets it
 * settle, prints the texts on screen and writes a screenshot to target/start-screen.png.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${context.javaClass.name}")
        var intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        var activity: Activity? = null
        // At most five hops, so activities that keep starting one another cannot loop forever; the
        // loop stops early when the intent names no class or nothing new was started.
        for (hop in 1..5) {
            val name = intent.component?.className ?: break
            println("Starting $name")
            @Suppress("UNCHECKED_CAST")
            val next = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            settle()
            activity = next
            intent = shadowOf(next).nextStartedActivity ?: break
        }
        // No activity is built only if the launch intent has no component, and then nothing is
        // printed or drawn.
        val shown = activity ?: return
        settle()
        val root = shown.window.decorView
        println("Screen of ${shown.javaClass.name}:")
        texts(root).forEach { println("  $it") }
        // An unlaid-out decor view reports a size of 0, so 1080 by 1920 is used to still get a
        // non-empty bitmap.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The start.screenshot system property overrides the output path.
        val out = File(System.getProperty("start.screenshot", "target/start-screen.png"))
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun settle() {
        repeat(10) {
            // Ten rounds of 500 ms looper time and 100 ms real sleep give 5 s of posted
            // main-thread work and about 1 s for background threads to finish.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // A Compose root holds no child TextViews, so its unmerged semantics tree is read instead,
        // depth first.
        view is RootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { composeTexts(it) }
}
