/*
 * Fills a challenge's header row in a RecyclerView with its icon, name, description, participant
 * count, start and end dates, join button, a live countdown and the user's team line. bind() reads
 * its data from the shared elements list at the holder's current adapter position, so it only
 * works while the holder is attached to a position. Countdowns tick once a second on Rx intervals
 * that are collected in compositeDisposable. bind() never disposes earlier timers itself, so
 * unless clear() runs first, an old interval keeps writing to the same countdown view beside the
 * new one. Join clicks go to actionHandler as JoinOrLeaveChallenge.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.ChallengeDetailHeaderInfoBinding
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

class ChallengeDetailInformationViewHolder(
    private val binding: ChallengeDetailHeaderInfoBinding,
    private val actionHandler: (ChallengeDetailAction) -> Unit,
    private val elements: List<ChallengeDetailListItem>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Groups the participant count in the device locale's style, for example 12345 becomes
     * "12,345" under a US English locale.
     */
    private var numberFormatter = NumberFormat.getInstance(Locale.getDefault())
    /**
     * Holds every countdown subscription started by bind() until clear() empties it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Throws ClassCastException if the item at this position is another kind of list item.
     * adapterPosition is -1 when the holder is not bound, and indexing with it fails.
     */
    fun element() = elements[adapterPosition] as ChallengeDetailListItem.ChallengeInformationPoint

    fun bind() {
        val challengeDetail = element().challengeDetail
        binding.challengeDetailAvatar.bind(challengeDetail.challengeIcon())
        binding.challengeDetailName.text = challengeDetail.name
        binding.challengeDetailDescription.text = challengeDetail.description
        binding.challengeDetailParticipantText.text =
            numberFormatter.format(challengeDetail.participantCount)
        binding.challengeDetailStartDateText.text =
            DateTimeUtils.getChallengeDetailStringSimplified(challengeDetail.startDate.iso)
        // If endDate or its iso is null, the let is skipped and the elvis lambda runs, showing the
        // unknown-date text instead.
        challengeDetail.endDate?.iso?.let {
            binding.challengeDetailEndDateText.text =
                DateTimeUtils.getChallengeDetailStringSimplified(it)
        } ?: {
            binding.challengeDetailEndDateText.text =
                binding.challengeDetailEndDateText.context.getString(R.string.challenge_detail_unknown)
        }()
        val now = Date()
        val startDate = challengeDetail.startDate.iso
        val endDate = challengeDetail.endDate?.iso
        // Hidden once the challenge is closed or the user has already joined.
        binding.challengeDetailJoinButton.isVisible = !challengeDetail.challengeClosed
                && !challengeDetail.isUserInChallenge
        binding.challengeDetailJoinButton.setOnClickListener {
            actionHandler(ChallengeDetailAction.JoinOrLeaveChallenge(challengeDetail))
        }
        // Start of the challenge's first day, at midnight
        val startDateCalendar = GregorianCalendar()
        startDateCalendar.time = startDate
        startDateCalendar[Calendar.HOUR_OF_DAY] = 0
        startDateCalendar[Calendar.MINUTE] = 0
        startDateCalendar[Calendar.SECOND] = 0
        startDateCalendar[Calendar.MILLISECOND] = 0
        // Measured to midnight of the start day, not to the exact start time. If now is 23:00 the
        // day before, the result is 3600 seconds, even when the challenge starts at 15:00.
        val timeUntilStart = TimeUnit.MILLISECONDS.toSeconds(startDateCalendar.time.time - now.time)
        if (timeUntilStart > 0) {
            binding.challengeDetailCountDown.isVisible = true
            binding.challengeDetailCountDown.text =
                SharedChallengeDetails.getDisplayStringFromSeconds(
                    timeUntilStart,
                    binding.challengeDetailCountDown.context.getString(R.string.challenge_detail_challenge_starts_in)
                )
            // interval emits 0, 1, 2… one second apart, and take stops it after timeUntilStart
            // ticks. Tick n shows timeUntilStart - n - 1, so for 3 the view shows 2, 1, 0 and then
            // the starting text from doOnComplete.
            compositeDisposable += Observable.interval(1, TimeUnit.SECONDS)
                .take(timeUntilStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    binding.challengeDetailCountDown.text = binding.challengeDetailCountDown.context
                        .getString(R.string.challenge_detail_challenge_starting)
                }
                .subscribe({
                    binding.challengeDetailCountDown.text =
                        SharedChallengeDetails.getDisplayStringFromSeconds(
                            timeUntilStart - it - 1,
                            binding.challengeDetailCountDown.context.getString(R.string.challenge_detail_challenge_starts_in)
                        )
                }, { Timber.e(it) })
        } else if (timeUntilStart <= 0 && challengeDetail.isBeforeEndDate(now)) {
            binding.challengeDetailCountDown.isVisible = true
            // Midnight after the challenge's last day
            val endDateZeroedToTime = endDate?.let {
                val endDateCalendar = GregorianCalendar()
                endDateCalendar.time = endDate
                endDateCalendar[Calendar.HOUR_OF_DAY] = 0
                endDateCalendar[Calendar.MINUTE] = 0
                endDateCalendar[Calendar.SECOND] = 0
                endDateCalendar[Calendar.MILLISECOND] = 0
                // Moving one day forward counts the whole last day. An end at 09:00 on the 10th
                // counts down to 00:00 on the 11th.
                endDateCalendar.add(Calendar.DAY_OF_MONTH, 1)
                endDateCalendar.time.time
            } ?: 0L
            val timeUntilEnd = TimeUnit.MILLISECONDS.toSeconds(endDateZeroedToTime - now.time)
            if (timeUntilEnd > 0) {
                binding.challengeDetailCountDown.isVisible = true
                binding.challengeDetailCountDown.text =
                    SharedChallengeDetails.getDisplayStringFromSeconds(
                        timeUntilEnd,
                        binding.challengeDetailCountDown.context.getString(R.string.challenge_detail_challenge_ends_in)
                    )
                // Same ticking scheme as the start countdown, finishing with the ended text.
                compositeDisposable += Observable.interval(1, TimeUnit.SECONDS)
                    .take(timeUntilEnd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        binding.challengeDetailCountDown.text = binding.challengeDetailCountDown.context
                            .getString(R.string.challenge_detail_challenge_ended)
                    }
                    .subscribe({
                        binding.challengeDetailCountDown.text =
                            SharedChallengeDetails.getDisplayStringFromSeconds(
                                timeUntilEnd - it - 1,
                                binding.challengeDetailCountDown.context.getString(R.string.challenge_detail_challenge_ends_in)
                            )
                    }, { Timber.e(it) })
            } else {
                binding.challengeDetailCountDown.isVisible = false
            }
        } else {
            binding.challengeDetailCountDown.isVisible = false
        }
        // Shows the "completed" team message only for a closed, past challenge that the user
        // joined with a team. Otherwise a joined user with a team gets the "joined" message.
        if (endDate != null
            && endDate.before(now)
            && challengeDetail.isUserInChallenge
            && challengeDetail.userChallengeTeam != null
            && challengeDetail.challengeClosed
        ) {
            // isUserInChallenge is always true inside this branch, so the line becomes visible.
            binding.challengeDetailTeamNameJoined.isVisible = challengeDetail.isUserInChallenge
            binding.challengeDetailTeamNameJoined.text =
                binding.challengeDetailTeamNameJoined.context.getString(
                    R.string.challenge_detail_team_completed,
                    challengeDetail.userChallengeTeam?.name.orEmpty()
                )
        } else if (challengeDetail.isUserInChallenge && challengeDetail.userChallengeTeam != null) {
            binding.challengeDetailTeamNameJoined.isVisible = challengeDetail.isUserInChallenge
            binding.challengeDetailTeamNameJoined.text =
                binding.challengeDetailTeamNameJoined.context.getString(
                    R.string.challenge_detail_team_joined,
                    challengeDetail.userChallengeTeam?.name.orEmpty()
                )
        } else {
            binding.challengeDetailTeamNameJoined.isVisible = false
        }
    }

    fun clear() {
        // clear() disposes the running countdowns but leaves the container usable, so a later
        // bind() can add new intervals to it.
        compositeDisposable.clear()
    }
}
