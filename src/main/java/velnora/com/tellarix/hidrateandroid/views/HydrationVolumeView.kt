/*
 * Shows two amounts, hydration and all drinks, in metric or imperial short form, and hides itself
 * when the two are equal. An info button opens a dialog explaining the difference. The dialog's
 * Learn More button asks the hosting MainActivity to show the drink list as a sub fragment.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.databinding.HydrationVolumeViewBinding
import velnora.com.tellarix.hidrateandroid.jvm_extensions.getShortDisplayStringFromAmountMl
import velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList.DrinkListFragment

class HydrationVolumeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    val binding: HydrationVolumeViewBinding =
            HydrationVolumeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The info button's click listener is attached only here, in both the hidden and the visible
     * case. Each call replaces any earlier listener, so the listener uses the latest activity.
     */
    fun setHydrationAndVolume(activity: MainActivity?, hydration: Float, volume: Float, isMetric: Boolean) {

        // Exact float equality is used, e.g. 500f and 500f hide the whole layout.
        if (hydration == volume) {
            binding.root.visibility = View.GONE
        } else {
            try {
                binding.root.visibility = View.VISIBLE
                if(isMetric) {
                    binding.tvHydration.text = hydration.getShortDisplayStringFromAmountMl(true)
                    binding.tvAllDrinks.text = volume.getShortDisplayStringFromAmountMl(true)
                } else {
                    binding.tvHydration.text = hydration.getShortDisplayStringFromAmountMl(false)
                    binding.tvAllDrinks.text = volume.getShortDisplayStringFromAmountMl(false)
                }
            } catch (e: Exception) {
                // A formatting failure is only printed. The view stays visible and the text views
                // keep whatever they showed before.
                e.printStackTrace()
            }
        }

        binding.imageButton.setOnClickListener { showInfoDialog(activity) }
    }

    private fun showInfoDialog(activity: MainActivity?) {
        AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.hydration_vs_all_drinks_title))
                .setMessage(context.getString(R.string.hydration_vs_all_drinks_desc))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.learn_more)) { dialog, _ ->
                    dialog.dismiss()
                    // With a null activity this button only dismisses the dialog.
                    activity?.showSubFragment(DrinkListFragment.newInstance(), true)
                }
                .setNegativeButton(context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
                .show()
    }
}
