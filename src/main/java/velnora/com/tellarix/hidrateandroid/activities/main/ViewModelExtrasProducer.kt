/*
 * Supplies ViewModel CreationExtras from an optional producer, or else from the activity's
 * defaults.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extension of ComponentActivity.defaultViewModelCreationExtras but allows for overriding.
 */
internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : (() -> CreationExtras) {

    /**
     * With a non-null producer, the activity defaults are never read.
     */
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
