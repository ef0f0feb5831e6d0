/*
 * Shows one trophy from a TellarixAward passed in the fragment arguments. Either newInstance
 * overload packs the award and the current-user flag into the bundle under the two keys, and
 * onViewCreated reads them back and fills the binding. The binding lives only from onCreateView
 * until onDestroyView. The confetti run is posted to the view, so it reads the binding again and
 * returns if the view is gone by then. Sharing goes through the injected
 * TrophyDetailShareGenerator, which turns the trophy id into the URL that is opened.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.tellarix.networking.models.awards.ParseTrophy
import dagger.hilt.android.AndroidEntryPoint
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.FragmentTrophyDetailsBinding
import velnora.com.tellarix.hidrateandroid.objects.TellarixAward
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * One trophy: its image, name, criteria, how far along it is and when it was awarded. For the
 * current user's own completed trophy it throws confetti and offers to share it.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class TrophyDetailsFragment : Hilt_TrophyDetailsFragment() {

    companion object {
        private const val KEY_AWARD = "award"
        private const val KEY_IS_CURRENT_USER = "isCurrentUser"

        @JvmStatic
        fun newInstance(award: TellarixAward, isCurrentUser: Boolean): TrophyDetailsFragment =
            TrophyDetailsFragment().apply {
                // bundleOf accepts the award only because TellarixAward is stored as a Parcelable,
                // which is how onViewCreated reads it back.
                arguments = bundleOf(KEY_AWARD to award, KEY_IS_CURRENT_USER to isCurrentUser)
            }

        /**
         * Copies the ParseTrophy fields into a TellarixAward; awarded is taken from the iso value
         * of award.awarded and stays null when that is null.
         */
        @JvmStatic
        fun newInstance(award: ParseTrophy, isCurrentUser: Boolean): TrophyDetailsFragment =
            newInstance(
                TellarixAward(award.trophyId, award.name, award.criteriaDescription, award.image, award.weight, award.progress)
                    .apply { awarded = award.awarded?.iso },
                isCurrentUser
            )
    }

    @Inject
    lateinit var trophyDetailShareGenerator: TrophyDetailShareGenerator

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * they are destroyed; readers must handle null.
     */
    private var binding: FragmentTrophyDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTrophyDetailsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an award argument the method returns early, leaving the inflated layout
        // unfilled.
        val award = requireArguments().getParcelable<TellarixAward>(KEY_AWARD) ?: return
        val isCurrentUser = requireArguments().getBoolean(KEY_IS_CURRENT_USER)
        val binding = binding ?: return

        val progress = award.progress ?: 0.0
        val completed = progress >= 1.0

        binding.trophyName.text = award.name
        binding.trophyDescription.text = award.criteriaDescription
        // Progress is capped at 1.0 and rounded: 0.456 shows 46%, 1.7 shows 100%, and a null
        // progress shows 0%.
        binding.percentComplete.text = "${(progress.coerceAtMost(1.0) * 100).roundToInt()}%"
        Glide.with(binding.trophyImage).load(award.image).into(binding.trophyImage)
        // A trophy not yet won is shown faded.
        binding.trophyImage.alpha = if (completed) 1f else 0.3f

        val awarded = award.awarded
        // With no awarded value the date row is GONE, so it takes no space in the layout.
        if (awarded != null) {
            binding.trophyAchievedDate.visibility = View.VISIBLE
            binding.trophyAchievedDate.text =
                view.context.getString(R.string.awarded, SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(awarded))
        } else {
            binding.trophyAchievedDate.visibility = View.GONE
        }

        if (isCurrentUser && completed) {
            binding.claimReward.visibility = View.VISIBLE
            binding.claimReward.setText(R.string.share_trophy)
            binding.claimReward.setOnClickListener { shareTrophy(award) }
            // Posting delays the confetti until the view has been laid out, so showConfetti reads
            // a non-zero width.
            binding.trophyConfetti.post { showConfetti() }
        } else {
            binding.claimReward.visibility = View.GONE
        }
    }

    /**
     * Opens the signed share link of the trophy; without the link settings in the Parse config
     * there is no link and nothing happens.
     */
    private fun shareTrophy(award: TellarixAward) {
        val url = trophyDetailShareGenerator.generateTrophyShareUrl(award.trophyId) ?: return
        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    private fun showConfetti() {
        // Returns if the view was destroyed before the posted call ran.
        val confetti = binding?.trophyConfetti ?: return
        // Particles start at the horizontal centre of the top edge (x = width / 2, y = 0), fly in
        // any direction, and are emitted at 50 per second for 3 seconds. Each particle lives 3
        // seconds and fades out.
        confetti.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.WHITE)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 4f)
            .setFadeOutEnabled(true)
            .setTimeToLive(3000L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(12))
            .setPosition((confetti.width / 2.0).toFloat(), null, 0f, null)
            .streamFor(50, 3000L)
    }

    /**
     * Dropping the binding here makes a pending showConfetti call return without drawing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
