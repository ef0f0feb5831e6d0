package velnora.com.tellarix.hidrateandroid.fragments.Dialogs

import androidx.annotation.IntDef

/**
 * The layouts the Compose alert dialog accepts for its dialogStyle.
 */
@IntDef(HORIZONTAL_6040_NONE)
@Retention(AnnotationRetention.SOURCE)
annotation class DialogStyle

const val HORIZONTAL_6040_NONE = 0
