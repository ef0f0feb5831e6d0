/*
 * Returns the activity's default view-model factory whenever invoked, reading it from the activity
 * at call time.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
