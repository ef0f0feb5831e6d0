/*
 * Builds the warning dialogs shown to accounts that depend on the deprecated Facebook login. The
 * login warning only informs the user and offers a support email. The logout path has two steps:
 * `showLogoutWarning` chooses a dialog by whether the profile has an email, and only when it does
 * can the user go on to `showEmailConfirmation`. Only the confirmation dialog changes state, by
 * storing the confirmation flag and logging out.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.deprecated

import android.app.Activity
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialog
import velnora.com.tellarix.hidrateandroid.extensions.createAlertDialogWithNeutralButton
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.Util

/**
 * Warning dialogs for users whose account relies on the deprecated Facebook login.
 */
object FacebookDeprecatedUseCase {
    fun showLoginWarning(context: Activity) {
        // The neutral button opens the support email; the other buttons only dismiss the dialog.
        context.createAlertDialogWithNeutralButton(
            title = R.string.fb_deprecated_title,
            message = R.string.fb_deprecated_message,
            positiveButtonText = R.string.got_it,
            neutralButtonText = R.string.contact_support,
            positiveAction = {},
            negativeAction = {},
            neutralAction = { Util.startSupportEmail(context) }
        ).show()
    }

    fun showLogoutWarning(context: Activity, viewModel: ProfileViewModel) {
        val email = viewModel.email

        // Without an email on file, the user gets an information-only dialog that offers no way to
        // continue to logout.
        if (email == null) {
            context.createAlertDialog(
                positiveAction = {},
                negativeAction = {},
                title = R.string.logout,
                message = R.string.fb_deprecated_warning_no_email,
                positiveButtonText = R.string.got_it
            ).show()
        } else {
            context.createAlertDialog(
                negativeAction = {},
                title = R.string.logout,
                message = R.string.fb_deprecated_warning,
                positiveButtonText = R.string.fb_i_have_a_valid_email,
                negativeButtonText = R.string.social_deny,
                positiveAction = { showEmailConfirmation(context, viewModel) }
            ).show()
        }
    }

    private fun showEmailConfirmation(context: Activity, viewModel: ProfileViewModel) {
        // The email is read again when the dialog is built. If it has become null since the first
        // check, an empty string is shown in the message.
        val email = viewModel.email ?: ""
        val message = context.getString(R.string.fb_confirm_email_message, email)

        context.createAlertDialog(
            positiveAction = {
                SharedPreferencesUtil.setFacebookWarningConfirmed(context)
                viewModel.logout()
            },
            negativeAction = {},
            title = R.string.fb_confirm_email_title,
            stringMessage = message,
            positiveButtonText = R.string.confirm,
            negativeButtonText = R.string.social_deny
        ).show()
    }
}
