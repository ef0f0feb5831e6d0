/*
 * Finds every ViewBinding class in this package and inflates each one through its static inflate
 * method, so any layout whose ids or view classes do not match its binding makes inflation throw.
 * It lists the package's class files in each classpath directory, loads them, and keeps the
 * ViewBinding ones. Errors from inside inflate are collected as messages instead of being thrown,
 * so one run reports every failing binding at once.
 */
package velnora.com.tellarix.hidrateandroid.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.ui.login.LoginSignupActivity
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every view-binding class in the build through its own inflate() (which calls bind()),
 * so each layout holds the ids and view classes its binding looks up.
 */
@RunWith(RobolectricTestRunner::class)
class AllBindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Injected custom views need a Hilt activity underneath
        val context = ContextThemeWrapper(Robolectric.buildActivity(LoginSignupActivity::class.java).create().get(), R.style.NewUILight)
        // The inflater comes from the themed wrapper, so every layout is inflated with the
        // NewUILight theme over a created login activity.
        val inflater = LayoutInflater.from(context)
        val pkg = javaClass.`package`!!.name
        // getResources returns every classpath root that holds this package path, so the names are
        // merged and then deduplicated. Each URL is opened as a directory, and nested or generated
        // classes (names with '$') are skipped.
        val bindings = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .distinct()
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
        // If the scan finds almost nothing, the test fails here instead of passing with an empty
        // failure list.
        assertTrue(bindings.size > 100)

        // Only InvocationTargetException, an error thrown inside inflate or bind, becomes a
        // failure message; a reflection error such as a missing method escapes and fails the test
        // at once.
        val failures = bindings.mapNotNull { type ->
            try {
                // Bindings for ordinary layouts have inflate(inflater, parent, attachToParent);
                // bindings for merge layouts offer only the two-argument form used below.
                val three = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (three != null) {
                    // Passing false means the parent only supplies layout params and the views are
                    // not added to it.
                    three.invoke(null, inflater, FrameLayout(context), false)
                } else {
                    // <merge> layouts: the views go straight into the parent
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                }
                // A null result marks success, so mapNotNull keeps only the failures.
                null
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        // The assertion message lists every failing binding, one per line.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
