/*
 * Picks which screen body to show from the current ReminderState inside a Scaffold. It passes the
 * Scaffold's padding to every branch. Only the Content branch also gets the data and the
 * actionHandler, because only it has controls that send ReminderActions.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.tellarix.exhaustive
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderState
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderState.Content
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderState.Error
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.drinks.DrinkRemindersViewModel.ReminderState.Loading

@Composable
fun DrinkRemindersScreen(
    state: ReminderState,
    actionHandler: (ReminderAction) -> Unit
) {
    // Calling .exhaustive on the result makes the when an expression. The compiler then requires a
    // branch for every ReminderState case, so adding a state without handling it here fails to
    // build.
    Scaffold { paddingValues ->
        when (state) {
            // Loading and Error are matched by equality as single objects. Content needs `is`
            // because it holds data.
            Loading -> {
                LoadingState(
                    paddingValues
                )
            }

            is Content -> {
                ContentState(
                    paddingValues,
                    actionHandler = actionHandler,
                    content = state
                )
            }

            Error -> {
                ErrorState(
                    paddingValues
                )
            }
        }.exhaustive
    }
}
