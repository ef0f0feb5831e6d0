/*
 * Shows a one-time tooltip bubble above the activity's add-drink button, but only once the
 * add-bottle bubble has already been shown. The persisted flag is set before the day and timing
 * checks, so the tip counts as shown even when it never appears. The tooltip is built two seconds
 * later on a posted Runnable and kept in the static MainActivity.viewTooltip. That static keeps a
 * second tooltip from being stacked on a live one, and the hide listener clears it so a later
 * bubble can be built.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.View

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.views.BubbleView
import velnora.com.tellarix.hidrateandroid.views.ViewTooltip

object HomeInnerModel {

    fun showAddWaterBubble(context : Context, fragment: HomeInnerFragment, currentDay : TellarixDay){
        if(SharedPreferencesUtil.getAddBottleBubbleShown(context)){
            if(!SharedPreferencesUtil.getAddWaterBubbleShown(context)) {
                // Marked shown here, ahead of the isToday check, so a first call on a past day
                // uses up the tip for good.
                SharedPreferencesUtil.setAddWaterBubbleShown(context, true)


                if(currentDay.isToday()) {
                    // The no-argument Handler binds to the calling thread's Looper, so this method
                    // must run on a thread that has one, normally the main thread.
                    val handler = Handler()
                    val delayedShow = Runnable {
                        // The Runnable fires two seconds later, when the fragment may have been
                        // detached. Calling resources or getString on a detached fragment throws,
                        // so the whole show is skipped instead.
                        if (!fragment.isAdded) return@Runnable
                        val res = fragment.resources

                        var bubbleView = BubbleView(context)
                        bubbleView.setText(fragment.getString(R.string.tutorial_balloon_add_water_description))
                        bubbleView.bind(fragment)

                        // Null when the activity's current layout has no btn_add_drink. The
                        // nullable cast keeps that null, so no tooltip is built.
                        var view = fragment.activity?.findViewById(R.id.btn_add_drink) as View?

                        val px =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                40f,
                                fragment.resources.displayMetrics
                            )
                                .toInt()

                        // A tooltip already held in the static is left as it is, so only one
                        // bubble is shown at a time.
                        if(MainActivity.viewTooltip == null) {
                            if(view != null) {
                                MainActivity.viewTooltip = ViewTooltip
                                    .on(view)
                                    .color(res.getColor(R.color.tutorial_bubbles))
                                    .textColor(res.getColor(R.color.text_color))
                                    .distanceWithView(0)
                                    .corner(px)
                                    .arrowHeight(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            12f,
                                            res.getDisplayMetrics()
                                        ).toInt()
                                    )
                                    .arrowWidth(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            12f,
                                            res.getDisplayMetrics()
                                        ).toInt()
                                    )
                                    .autoHide(false, 0)
                                    .clickToHide(true)
                                    .withShadow(false)
                                    .position(ViewTooltip.Position.TOP)
                                    .align(ViewTooltip.ALIGN.CENTER)
                                    .customView(bubbleView)


                                MainActivity.viewTooltip?.show()
                            }
                        }

                        // Attaches to whichever tooltip the static holds, including one created
                        // elsewhere. Resetting it to null on hide is what lets a later call pass
                        // the check above.
                        MainActivity.viewTooltip?.onHide(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                MainActivity.viewTooltip = null
                            }

                        })
                    }
                    handler.postDelayed(delayedShow, 2000)
                }
            }
        }
    }
}
