/*
 * A FrameLayout-based view that shows up to one grid of trophy tiles (four per row) under a
 * Compose header with a count and a click action. The grid and header are filled by one of two
 * loaders: one fetches the current user's awards from AwardRepository on a background thread, the
 * other converts a friend's already-fetched Trophy list. Each loader hides the view first, then
 * shows it only when there is something to display, mirroring that decision into the caller's
 * MutableState<Boolean>. Header clicks are forwarded to whichever of the three nullable handlers
 * the host has assigned.
 */
package velnora.com.tellarix.hidrateandroid.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.recyclerview.widget.GridLayoutManager
import com.tellarix.networking.models.awards.ParseTrophy
import com.tellarix.networking.models.social.Trophy
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.adapters.trophies.TrophiesAdapter
import velnora.com.tellarix.hidrateandroid.databinding.ViewTrophyShowcaseBinding
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend.FriendViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageAction
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects awardRepository while the generated base class is being constructed, so it is ready
 * before either loader runs.
 */
@AndroidEntryPoint(android.widget.FrameLayout::class)
class TrophyShowcaseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0) : Hilt_TrophyShowcaseView(context, attrs, defStyle, defStyleRes) {

    @Inject
    lateinit var awardRepository: AwardRepository

    private var _binding: ViewTrophyShowcaseBinding? = null

    /**
     * Non-null from init onward; nothing in this class resets it.
     */
    val binding get() = _binding!!

    /**
     * Callbacks stay null until the host assigns them; a null handler makes its header click do
     * nothing.
     */
    var historyHandler: ((action: HistoryDayPageAction) -> Unit)? = null
    var profileHandler: ((action: ProfileViewModel.ProfileAction) -> Unit)? = null

    var friendHandler: ((action: FriendViewModel.FriendAction) -> Unit)? = null

    init {
        _binding = ViewTrophyShowcaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The caller owns compositeDisposable, so clearing it cancels a pending fetch. On error the
     * view stays GONE and mutableBoolean is left unchanged.
     */
    fun loadUsersTrophies(compositeDisposable: CompositeDisposable, mutableBoolean: MutableState<Boolean>) {
        // A new adapter is built on every call, so calling again replaces the previous grid rather
        // than appending to it.
        val trophyAdapter = TrophiesAdapter(context, ArrayList(), true, true)
        binding.myAwardsGrid.adapter = trophyAdapter
        val layoutManager = GridLayoutManager(context, 4)
        binding.myAwardsGrid.layoutManager = layoutManager
        // Hidden until the fetch completes, so an empty grid is never visible while loading.
        this.visibility = View.GONE

        compositeDisposable.add(awardRepository.awards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ trophies ->
                    if (trophies == null || trophies.isEmpty()) {
                        this.visibility = View.GONE
                        mutableBoolean.value = false
                    } else {
                        // Only trophies with progress exactly 1.0 and an award record count as
                        // earned; everything else lands in notAwards.
                        val myAwards = trophies.filter { it.progress == 1.0 && it.awarded != null }.toMutableList()
                        val notAwards = trophies.filterNot { it.progress == 1.0 && it.awarded != null }.toMutableList()

                        // Most recently awarded first
                        if (myAwards.size > 1) {
                            // Sorts by the iso value in descending order.
                            myAwards.sortByDescending { it.awarded!!.iso }
                        }

                        notAwards.sortByDescending { it.weight }


                        // The unearned tiles come first. For example, 10 unearned and 6 earned
                        // give the 4 highest-weight unearned plus the 4 newest earned, 8 tiles in
                        // two rows.
                        val combinedList = notAwards.take(4) + myAwards.take(4)
                        trophyAdapter.updateData(
                                combinedList
                        )
                        binding.flCompose.setContent {
                            // The count uses every earned trophy, not just the ones shown; in the
                            // example above it is 6.
                            val title = context.getString(R.string.trophies_title, myAwards.size)
                            // One click fires both the history and profile handlers, whichever are
                            // set.
                            GenericHeader(title,
                                    onClicked = {
                                        historyHandler?.invoke(
                                                HistoryDayPageAction.LaunchViewAllTrophies
                                        )
                                profileHandler?.invoke(ProfileViewModel.ProfileAction.TrophiesClicked)
                            }
                            )
                        }
                        this.visibility = View.VISIBLE
                        mutableBoolean.value = true
                    }
                }, { error ->
                    Timber.e(error)

                }))
    }


    /**
     * Runs synchronously on the calling thread and does not use awardRepository.
     */
    fun loadFriendsTrophies(result: List<Trophy>, mutableBoolean: MutableState<Boolean>) {
        val parseTrophies = result.map { trophy ->
            ParseTrophy(
                    null,
                    null,
                    trophy.criteriaDescription,
                    trophy.image,
                    trophy.name,
                    100.0,
                    trophy.trophyId,
                    0
            )
        }

        val trophyAdapter = TrophiesAdapter(context, ArrayList(), false, true)
        binding.myAwardsGrid.adapter = trophyAdapter
        val layoutManager = GridLayoutManager(context, 4)
        binding.myAwardsGrid.layoutManager = layoutManager
        this.visibility = View.GONE

        if (parseTrophies.isEmpty()) {
            this.visibility = View.GONE
            mutableBoolean.value = false
        } else {
            // Splits the list on progress of at least 1.0; the shown tiles are at most 4 unearned
            // followed by at most 8 earned, so up to 12 tiles in three rows.
            val myAwards = parseTrophies.filter { it.progress!! >= 1.0 }.toMutableList()
            val notAwards =
                    parseTrophies.filterNot { it.progress!! >= 1.0 }.toMutableList()
            trophyAdapter.updateData(
                    notAwards.take(4) + myAwards.take(8)
            )

            binding.flCompose.setContent {
                val title = context.getString(R.string.trophies_title, myAwards.size)
                GenericHeader(title,
                        onClicked = {
                            friendHandler?.invoke(FriendViewModel.FriendAction.ViewTrophiesClicked)
                        }
                )
            }

            this.visibility = View.VISIBLE
            mutableBoolean.value = true
        }

    }

}
