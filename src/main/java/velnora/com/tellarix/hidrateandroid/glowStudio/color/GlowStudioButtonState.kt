/*
 * States the glow studio button can be in: purchased or not purchased, each with a loading flag,
 * where not purchased also carries a display price. The other states are firmware update needed
 * and error.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color

sealed class GlowStudioButtonState {
    data class Purchased(val loading:Boolean):GlowStudioButtonState()
    data class NotPurchased(val displayPrice:String,val loading:Boolean):GlowStudioButtonState()
    object FirmwareUpdateNeeded:GlowStudioButtonState()
    object Error:GlowStudioButtonState()
}
