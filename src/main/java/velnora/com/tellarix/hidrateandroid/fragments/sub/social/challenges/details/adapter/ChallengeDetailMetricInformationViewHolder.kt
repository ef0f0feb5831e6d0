/*
 * Fills the header row of the challenge detail list with the challenge's icon, name, description,
 * participant count, start date, goal and join state, then shows either a live countdown to the
 * start day or progress toward the goal. The adapter passes in the shared item list and an action
 * callback, and bind() finds its item by adapter position. Before the start day, each bind() adds
 * a one-second Rx timer that rewrites the countdown text on the main thread. These timers go into
 * a CompositeDisposable and keep running until clear() is called.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailHeaderInfoMetricBinding
import velnora.com.tellarix.hidrateandroid.extensions.toShortDisplay
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailAction
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailListItem
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The holder reads elements at its adapter position, so it depends on the adapter keeping this
 * list in step with what is displayed.
 */
class ChallengeDetailMetricInformationViewHolder constructor(
    private val binding: ChallengeDetailHeaderInfoMetricBinding,
    private val actionHandler: (ChallengeDetailAction) -> Unit,
    private val elements: List<ChallengeDetailListItem>
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Formats the participant count with the device locale's grouping, for example 12345 becomes
     * "12,345" in a US locale.
     */
    private var numberFormatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The item at the current adapter position must be a ChallengeInformationMetric, or the cast
     * throws ClassCastException.
     */
    fun element(): ChallengeDetailListItem.ChallengeInformationMetric {
        return elements[adapterPosition] as ChallengeDetailListItem.ChallengeInformationMetric
    }

    fun bind() {
        val element = element()


        // Taken once per bind, so the countdown start and the choice of branch below both use the
        // same instant.
        val currentDate = Date()

        binding.apply {
            val challenge = element.challengeDetail
            challengeDetailAvatar.bind(challenge.challengeIcon())
            challengeDetailName.text = challenge.name
            challengeDetailDescription.text = challenge.description
            challengeDetailParticipantText.text = numberFormatter.format(challenge.participantCount)
            challengeDetailStartDateText.text = DateTimeUtils.getChallengeDetailStringSimplified(challenge.startDate.iso)

            val threshold = challenge.thresholdValue
            if(threshold != null)
            {
                challengeDetailEndGoalText.text = threshold.toInt().toShortDisplay()
            }
            else
            {
                challengeDetailEndGoalText.text = challengeDetailEndGoalText.context.getString(R.string.challenge_detail_unknown)

            }

            // The callback always receives the challenge itself, and the handler decides whether
            // the tap means join or leave.
            challengeDetailJoinButton.setOnClickListener{
                actionHandler(ChallengeDetailAction.JoinOrLeaveChallenge(challenge))
            }

            val completedOn = challenge.completedOn

            // Open and not joined shows the join button; open and joined shows the "joined" label;
            // closed, joined and completed shows how many days completion took. In any other case
            // both views keep their earlier visibility.
            if(!challenge.challengeClosed && !challenge.isUserInChallenge)
            {
                challengeDetailJoinButton.visibility = VISIBLE
                challengeDetailTeamNameJoined.visibility = GONE
            }
            else if (!challenge.challengeClosed && challenge.isUserInChallenge)
            {
                challengeDetailJoinButton.visibility = GONE
                challengeDetailTeamNameJoined.visibility = VISIBLE
                challengeDetailTeamNameJoined.text = challengeDetailTeamNameJoined.context.getString(R.string.challenged_detail_joined)
            }
            else if(completedOn != null && challenge.isUserInChallenge)
            {
                challengeDetailJoinButton.visibility = GONE
                challengeDetailTeamNameJoined.visibility = VISIBLE

                // Whole days from the start date to the completion date, truncated. For example,
                // 36 hours elapsed gives "1".
                val days = java.util.concurrent.TimeUnit.DAYS.convert(completedOn.iso.time - challenge.startDate.iso.time, TimeUnit.MILLISECONDS).toString()
                challengeDetailTeamNameJoined.text = challengeDetailTeamNameJoined.context.getString(R.string.challenged_detail_completed_in_days, days)
            }

            // Moves the start date back to local midnight in the device's default time zone, so
            // the countdown aims at the start of the start day rather than the exact start time.
            val calendar = GregorianCalendar()
            calendar.time = challenge.startDate.iso
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            val diff = calendar.time.time - currentDate.time

            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)

            // For example, a start at 15:00 tomorrow seen at 20:00 today gives midnight tomorrow,
            // which is 4 hours away, so seconds is 14400 and the countdown is shown. A value of
            // zero or less shows progress instead.
            if(seconds > 0)
            {
                challengeDetailCountDown.visibility = VISIBLE
                challengeDetailCountDown.text = SharedChallengeDetails.getDisplayStringFromSeconds(seconds, challengeDetailCountDown.context.getString(R.string.challenge_detail_challenge_starts_in))

                // interval emits 0, 1, 2 and so on, once per second, and take(seconds) stops after
                // that many ticks. With seconds = 3, the ticks show 3, 2 and 1, and then the
                // completion text replaces them.
                compositeDisposable  += Observable
                    .interval(1, TimeUnit.SECONDS)
                    .take(seconds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        challengeDetailCountDown.text = challengeDetailCountDown.context.getString(R.string.challenge_detail_challenge_starting)
                    }
                    .subscribe({
                        challengeDetailCountDown.text = SharedChallengeDetails.getDisplayStringFromSeconds(seconds - it, challengeDetailCountDown.context.getString(R.string.challenge_detail_challenge_starts_in))
                    }) {
                        Timber.e(it)
                    }

                challengeDetailMetricProgress.visibility = GONE
                challengeDetailMetricAmount.visibility = GONE
            }
            else
            {
                challengeDetailCountDown.visibility = GONE
                challengeDetailMetricProgress.visibility = VISIBLE
                challengeDetailMetricAmount.visibility = VISIBLE

                // A missing stats object or total counts as 0. toInt() drops any fraction.
                val totalAmount = challenge.challengeStats?.totalBottlesSaved?.toInt() ?: 0

                challengeDetailMetricAmount.text = challengeDetailMetricAmount.context.getString(R.string.challenge_detail_metric_progress_maount, totalAmount.toShortDisplay(), ((threshold)?.toInt()?.toShortDisplay() ?: "?"))

                challengeDetailMetricProgress.setIndicatorColor(ContextCompat.getColor(challengeDetailMetricProgress.context, if(completedOn != null)  R.color.goal else R.color.white))

                // Int divided by Double is floating-point division: 250 of a 1000.0 threshold
                // gives 25. With no threshold the total is divided by 1.0, so 5 gives 500.
                challengeDetailMetricProgress.progress = ((totalAmount / (threshold ?: 1.0)) * 100).roundToInt()
            }
        }
    }

    /**
     * Disposes every countdown timer added by earlier binds. Without this call they go on writing
     * to this holder's views after it is rebound.
     */
    fun clear() {
        compositeDisposable.clear()
    }

}
