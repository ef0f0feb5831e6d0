/*
 * Shows the current user's trophies in a three-column grid. The adapter is built empty in onCreate
 * and filled only when awardRepository.awards() emits: the work runs on the io scheduler and the
 * result arrives on the main thread. Completed and awarded trophies come first, newest first,
 * followed by the rest by weight. Subscriptions are cleared when the view is destroyed and
 * disposed when the fragment is destroyed. The binding is nulled at the same point.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.tellarix.networking.models.awards.ParseTrophy
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.adapters.trophies.TrophiesAdapter
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSocialRewardsBinding
import velnora.com.tellarix.hidrateandroid.repositories.AwardRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SocialRewardsFragment : Hilt_SocialRewardsFragment() {
    private var _binding: FragmentSocialRewardsBinding? = null
    /**
     * This throws between onDestroyView and the next onCreateView, so it may only be used while
     * the view exists.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: TrophiesAdapter
    /**
     * onDestroyView clears this so a recreated view can add new subscriptions. onDestroy disposes
     * it for good.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var awardRepository: AwardRepository

    companion object {
        fun newInstance(): SocialRewardsFragment {
            return SocialRewardsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment, not per view, so it survives view recreation.
        // It stays empty until the first non-empty emission.
        adapter = TrophiesAdapter(
            context = requireContext(),
            awards = arrayListOf(),
            isCurrentUser = true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSocialRewardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is looked up on the activity, not in this fragment's layout. The click
        // re-checks activity because it can fire after the fragment detaches.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            if (activity != null) {
                val mainActivity = activity as MainActivity
                mainActivity.onBackPressed()
            }
        }

        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavBar(true, true, false, getString(R.string.trophies))

        binding.myAwardsGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.myAwardsGrid.adapter = adapter

        val disposable = awardRepository.awards()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ trophies ->
                if (trophies != null && trophies.isNotEmpty()) {
                    val awarded = mutableListOf<ParseTrophy>()
                    val notAwarded = mutableListOf<ParseTrophy>()

                    for (trophy in trophies) {
                        // Both checks are needed. A trophy at progress 1.0 whose awarded is null
                        // goes to notAwarded.
                        if (trophy.progress == 1.0 && trophy.awarded != null) {
                            awarded.add(trophy)
                        } else {
                            notAwarded.add(trophy)
                        }
                    }

                    // Sort by date awarded, newest first, if more than one trophy
                    if (awarded.size > 1) {
                        // By the split above, awarded is non-null for every trophy in this list.
                        awarded.sortByDescending { trophy -> trophy.awarded!!.iso }
                    }

                    // Sort the remaining trophies by weight, highest first
                    notAwarded.sortWith { u, d -> compareValues(d.weight, u.weight) }

                    // The merged list keeps awarded trophies ahead of all others. For example,
                    // awarded A and B with unawarded C give A, B, C.
                    awarded.addAll(notAwarded)
                    adapter.updateData(awarded)
                }
            }, { error ->
                Timber.e(error)
            })

        compositeDisposable.add(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
