/*
 * Starts a confetti stream on the goal view after its layout is computed, because the emitter
 * position is derived from the view's real width, which is known only once layout has run.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import android.graphics.Color
import android.view.View

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Size

class ConfettiLayoutListener(
  private val goalConfetti: KonfettiView,
  private val fragment: HomeInnerFragment
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int,
  ) {
    // Removing itself first limits the burst to the first layout change; later relayouts would
    // otherwise start another stream.
    view.removeOnLayoutChangeListener(this)
    goalConfetti.build()
      .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.WHITE)
      .setDirection(0.0, 359.0)
      .setSpeed(1f, 4f)
      .setFadeOutEnabled(true)
      .setTimeToLive(3000L)
      .addShapes(*fragment.iconShapes.toTypedArray())
      .addSizes(Size(12))
      // Emit from the horizontal centre along the top edge
      .setPosition(
        (goalConfetti.width / 2.0).toFloat(),
        null,
        0f,
        null
      )
      .streamFor(50, 5000L)
  }
}
