/*
 * Returns the extras from extrasProducer when one is given. Only when it is null does it fall back
 * to the activity's default creation extras.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()

        ?: activity.defaultViewModelCreationExtras
}
