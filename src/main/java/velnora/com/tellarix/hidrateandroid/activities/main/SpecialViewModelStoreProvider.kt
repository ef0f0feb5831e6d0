/*
 * Supplies the activity's view-model store on each invoke, so view models are tied to the
 * activity's lifetime.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class SpecialViewModelStoreProvider(
        private val activity: ComponentActivity
        ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
                }
