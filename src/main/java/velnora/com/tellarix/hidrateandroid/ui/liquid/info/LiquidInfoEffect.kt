/*
 * Single-case effect set; GoBack holds no data, so one shared object serves.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

sealed class LiquidInfoEffect {
    object GoBack : LiquidInfoEffect()
}
