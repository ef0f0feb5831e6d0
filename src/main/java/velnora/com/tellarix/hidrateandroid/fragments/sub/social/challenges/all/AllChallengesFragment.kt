/*
 * Shows a list of challenges driven by a view model that exposes page states and one-off actions
 * as Rx streams. onCreate builds the adapter and starts the first load once per fragment instance.
 * onViewCreated subscribes to both streams on an IO scheduler and observes on the main thread.
 * render picks which child of the base layout is shown, and handle opens the detail screen with
 * this fragment as its refresh listener, so refreshList can trigger a reload.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellarix.exhaustive
import dagger.hilt.android.AndroidEntryPoint
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAllChallengesBinding
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.ChallengeDetailFragment
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.DetailRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class AllChallengesFragment : Hilt_AllChallengesFragment(),
    DetailRefreshListener {

    companion object {
        @JvmStatic
        fun newInstance(): AllChallengesFragment {
            return AllChallengesFragment()
        }
    }

    private var _binding: FragmentAllChallengesBinding? = null
    /**
     * Throws if read outside the view lifetime, since _binding is set in onCreateView and nulled
     * in onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: AllChallengesViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()
    private lateinit var adapter: AllChallengesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Item clicks go through handle, the same path as actions from the view model.
        adapter = AllChallengesAdapter(actionHandler = this::handle)

        // The load starts here rather than in onViewCreated, so recreating the view after the back
        // stack does not reload; later reloads come through refreshList.
        viewModel.getAllChallenges()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAllChallengesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.allChallengesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.allChallengesRecyclerView.adapter = adapter

        // Subscriptions are made per view and cleared in onDestroyView, so a recreated view does
        // not get duplicate subscribers. Errors are only logged, and a stream that errors stops
        // delivering.
        compositeDisposable += viewModel.action()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handle(it)
            }, {
                Timber.e(it)
            })

        compositeDisposable += viewModel.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                render(it)
            }, {
                Timber.e(it)
            })

        // The toolbar belongs to the activity, so this call sets its single navigation listener.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear keeps the container reusable for the next view, while dispose in onDestroy makes
        // it dispose anything added afterwards.
        compositeDisposable.clear()

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.dispose()
    }

    /**
     * Runs on every resume, so the title and back arrow are restored when returning from the
     * detail screen.
     */
    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.setNavBar(
            displayMenu = true,
            displayAsBack = true,
            isFragmentView = false,
            title = getString(R.string.social_challenges)
        )
    }

    /**
     * The trailing exhaustive makes the when an expression, so the compiler requires every action
     * type to be handled.
     */
    internal fun handle(action: AllChallengesAction) {
        when (action) {
            is AllChallengesAction.NavigateToChallengeDetails -> {
                (activity as? MainActivity)?.showSubFragment(
                    ChallengeDetailFragment.newInstance(action.id, this),
                    addToBackStack = true
                )
            }
        }.exhaustive
    }

    internal fun render(state: AllChallengesPageState) {
        when (state) {
            AllChallengesPageState.Loading -> {
                // Selecting by indexOfChild keeps this correct regardless of the child order in
                // the layout.
                binding.allChallengesBaseLayout.displayedChild = binding
                    .allChallengesBaseLayout
                    .indexOfChild(binding.allChallengesLoadingContainer)
            }
            AllChallengesPageState.Error -> {
                binding.allChallengesBaseLayout.displayedChild = binding
                    .allChallengesBaseLayout
                    .indexOfChild(binding.allChallengesErrorContainer)
            }
            is AllChallengesPageState.Content -> {
                binding.allChallengesBaseLayout.displayedChild = binding
                    .allChallengesBaseLayout
                    .indexOfChild(binding.allChallengesContentContainer)

                adapter.updateData(state.content)
            }
        }.exhaustive
    }

    /**
     * Called by the detail screen; the new result reaches render only while the state subscription
     * is active.
     */
    override fun refreshList() {
        viewModel.getAllChallenges()
    }
}
