/*
 * A frame that inflates a layout containing a ViewPager2; the pager has no adapter until
 * initLayout gives it an UpsellAdapter built from the activity.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.UpsellAdapter

class CustomComposePager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var pager: ViewPager2

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_compose_pager, this, true)
        pager = view.findViewById(R.id.vp_pager)
    }

    /**
     * Returns this view itself, so a caller can set up and use the pager in one expression.
     */
    fun initLayout(activity: Activity) : View {
        val adapter = UpsellAdapter(activity)
        pager.adapter = adapter
        return this
    }
}
