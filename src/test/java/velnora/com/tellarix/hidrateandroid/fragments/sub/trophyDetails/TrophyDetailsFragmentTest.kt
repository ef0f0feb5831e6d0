/*
 * Renders the trophy details screen for an award that is half complete and checks its name, its
 * percentage and that the claim control is hidden. It then writes an award built from a server map
 * to a Parcel and reads it back, to check that a missing progress comes back as null.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails

import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.databinding.FragmentTrophyDetailsBinding
import velnora.com.tellarix.hidrateandroid.objects.TellarixAward

@RunWith(RobolectricTestRunner::class)
class TrophyDetailsFragmentTest {

    @Test
    fun showsTheTrophyAndHidesSharingWhileItIsNotWon() {
        val award = TellarixAward("trophy1", "Seven Day Streak", "Reach your goal seven days in a row", null, 1, 0.5)
        val fragment = TrophyDetailsFragment.newInstance(award, true)

        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.NewUILight)
        // The fragment's view methods are called directly with an inflater themed for the new UI,
        // so no activity or fragment manager hosts the fragment.
        val view = fragment.onCreateView(LayoutInflater.from(context), null, null)
        fragment.onViewCreated(view, null)

        val binding = FragmentTrophyDetailsBinding.bind(view)
        assertEquals("Seven Day Streak", binding.trophyName.text.toString())
        // The 0.5 given to the award above is what shows here as 50%.
        assertEquals("50%", binding.percentComplete.text.toString())
        assertEquals(View.GONE, binding.claimReward.visibility)
    }

    /** A trophy the server sent without progress, as the fragment's arguments are saved. */
    @Test
    fun aTrophyWithoutProgressIsParcelledAndReadBack() {
        val award = TellarixAward(mapOf("trophyId" to "trophy1", "name" to "Seven Day Streak"))

        val parcel = Parcel.obtain()
        award.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start: reading would otherwise begin where writing stopped and
        // find no data.
        parcel.setDataPosition(0)
        val read = TellarixAward.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("Seven Day Streak", read.name)
        // The map gave no progress, so the round trip has to keep null rather than turn it into a
        // number.
        assertNull(read.progress)
    }
}
