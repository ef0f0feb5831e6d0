/*
 * Fills one challenge statistics row, putting the current user's own totals beside the team's
 * aggregate totals. bind() takes its item from the shared element list by adapter position and
 * formats counts with a number formatter for the locale. It then picks the volume unit from the
 * current user's fluid setting. Each volume uses a small unit, or a larger unit once the raw
 * amount passes a fixed cutoff, with the label under it changed to match.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.recyclerview.widget.RecyclerView

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailChallengeStatsBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Metric cutoff, compared against the raw totalAmount before any conversion; amounts strictly
 * above it switch from the ml label to the L label.
 */
private const val MIN_THRESHOLD_DISPLAY_LITERS = 2000


/**
 * Cutoff for the imperial branch: raw amounts strictly above it go through toGallons, and anything
 * at or below goes through toOunces.
 */
private const val MIN_THRESHOLD_DISPLAY_GALLONS = 7571

class ChallengeDetailChallengeStatsViewHolder(private val binding: ChallengeDetailChallengeStatsBinding,
                                              private val elements: List<ChallengeDetailListItem>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder from the default locale, so digit grouping follows that locale; for
     * example 12345 formats as 12,345 under a US locale.
     */
    private var numberFormatter = NumberFormat.getInstance(Locale.getDefault())

    /**
     * Call only while the holder has a valid adapter position; if the element at that index is not
     * a ChallengeStats, the cast throws.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.ChallengeStats

    fun bind() {
        val challengeStats = element()

        // Null stats fall back to 0 throughout; the unit branches below write this volume text
        // again.
        binding.challengeDetailTotalVolumeText.text = numberFormatter.format(challengeStats.individualTeamStats.totalAmount?.roundToInt() ?: 0)
        binding.challengeDetailBottlesSavedText.text = numberFormatter.format(challengeStats.individualTeamStats.bottlesSaved ?: 0)
        binding.challengeDetailGoalMetText.text = "${challengeStats.individualTeamStats.daysComplete ?: 0} / ${challengeStats.individualTeamStats.totalDays ?: 0}"

        binding.challengeDetailTeamBottlesSavedText.text = numberFormatter.format(challengeStats.aggregateTeamStats.bottlesSaved ?: 0)
        val daysComplete = (challengeStats.aggregateTeamStats.daysComplete?.toDouble() ?: 0.0)
        // A missing total defaults to 1, not 0, so the ratio stays finite; 2 of 3 days gives
        // 66.66..., which toInt truncates to 66%.
        val totalDays = (challengeStats.aggregateTeamStats.totalDays?.toDouble() ?: 1.0)
        val percentComplete = (daysComplete / totalDays) * 100
        binding.challengeDetailTeamGoalMetText.text = "${percentComplete.toInt()}%"

        val individualTotalAmount = challengeStats.individualTeamStats.totalAmount ?: 0.0
        val aggregateTotalAmount = challengeStats.aggregateTeamStats.totalAmount ?: 0.0
        // A null current user and a false setting both land in the imperial branch; only an
        // explicit true selects metric.
        if ((User.getCurrentUser()?.isFluidInMetric()) == true) {
            // The comparison is strict, so exactly 2000 stays in ml, rounded to the nearest whole
            // number.
            if (individualTotalAmount > MIN_THRESHOLD_DISPLAY_LITERS) {
                binding.challengeDetailTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_l)
                binding.challengeDetailTotalVolumeText.text = numberFormatter.format(UnitConversionUtils.toLiters(individualTotalAmount).roundToInt())
            } else {
                binding.challengeDetailTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_ml)
                binding.challengeDetailTotalVolumeText.text = numberFormatter.format(individualTotalAmount.roundToInt())
            }

            if (aggregateTotalAmount > MIN_THRESHOLD_DISPLAY_LITERS) {
                binding.challengeDetailTeamTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_l)
                binding.challengeDetailTeamTotalVolumeText.text = numberFormatter.format(UnitConversionUtils.toLiters(aggregateTotalAmount).roundToInt())
            } else {
                binding.challengeDetailTeamTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_ml)
                binding.challengeDetailTeamTotalVolumeText.text = numberFormatter.format(aggregateTotalAmount.roundToInt())
            }
        } else {
            if (individualTotalAmount > MIN_THRESHOLD_DISPLAY_GALLONS) {
                binding.challengeDetailTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_gal)
                binding.challengeDetailTotalVolumeText.text = numberFormatter.format(UnitConversionUtils.toGallons(individualTotalAmount).roundToInt())
            } else {
                binding.challengeDetailTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_oz)
                binding.challengeDetailTotalVolumeText.text = numberFormatter.format(UnitConversionUtils.toOunces(individualTotalAmount).roundToInt())
            }

            // The team total is judged against the cutoff on its own, so the two rows can show
            // different units.
            if (aggregateTotalAmount > MIN_THRESHOLD_DISPLAY_GALLONS) {
                binding.challengeDetailTeamTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_gal)
                binding.challengeDetailTeamTotalVolumeText.text = numberFormatter.format(UnitConversionUtils.toGallons(aggregateTotalAmount).roundToInt())
            } else {
                binding.challengeDetailTeamTotalVolumeSubText.text = binding.challengeDetailTeamTotalVolumeSubText.context.getString(R.string.challenge_detail_total_volume_oz)
                binding.challengeDetailTeamTotalVolumeText.text = numberFormatter.format(UnitConversionUtils.toOunces(aggregateTotalAmount).roundToInt())
            }
        }
    }
}
