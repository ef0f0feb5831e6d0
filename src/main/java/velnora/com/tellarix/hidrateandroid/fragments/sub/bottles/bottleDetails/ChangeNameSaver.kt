/*
 * Saves a bottle's new name by passing the EditText's current text through the model's stripEmojis
 * and then saveName. It suspends, so call it from a coroutine.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import android.widget.EditText
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle

class ChangeNameSaver(
    private val model: BottlesViewModel,
    private val input: EditText,
    private val bottle: TellarixBottle
) {
    suspend fun save(
    ) {
        val name = model.stripEmojis(input.text.toString())
        model.saveName(name, bottle)
    }
}
