/*
 * Bottom sheet listing the teams from its arguments and reporting a tapped team to its target
 * fragment. A click flows from the view holder through the adapter's handler to handle, which
 * calls teamClicked on the target and then dismisses the sheet.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellarix.exhaustive
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTeam

import velnora.com.tellarix.hidrateandroid.databinding.BottomSheetChallengeDetailTeamBinding

class ChallengeDetailTeamBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetChallengeDetailTeamBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws while _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: ChallengeDetailTeamAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ChallengeDetailTeamAdapter(this::handle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = BottomSheetChallengeDetailTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.challengeDetailRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.challengeDetailRecyclerView.adapter = adapter
        // Requires ARG_TEAMS from newInstance; a missing list makes this cast fail.
        val teams = arguments?.getParcelableArrayList<ChallengeDetailTeam>(ARG_TEAMS) as ArrayList<ChallengeDetailTeam>

        adapter.updateData(teams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handle(action: ChallengeDetailTeamAction) {
        // Because the when is used as an expression, the compiler requires a branch for every
        // ChallengeDetailTeamAction subclass.
        when (action) {
            is ChallengeDetailTeamAction.TeamClicked -> {
                // If the target fragment is absent or does not implement the callback, the call is
                // skipped and the sheet is still dismissed.
                val result = (targetFragment as? TeamBottomSheetCallback)?.teamClicked(action.teamId)
                dismiss()
                result
            }
        }.exhaustive
    }

    companion object {

        private const val ARG_TEAMS = "arg_teams"

        /**
         * The bounds make T both a Fragment and a TeamBottomSheetCallback, so the target set here
         * can be cast back in handle.
         */
        fun <T> newInstance(listener: T, teams: ArrayList<ChallengeDetailTeam>): ChallengeDetailTeamBottomSheet where T : Fragment, T : TeamBottomSheetCallback {
            val instance = ChallengeDetailTeamBottomSheet()
            instance.setTargetFragment(listener, 0)
            val args = Bundle()
            args.putParcelableArrayList(ARG_TEAMS, teams)
            instance.arguments = args
            return instance
        }
    }
}
