/*
 * Immutable value grouping an index, text, icon Int, AccountAction and isCritical flag; data-class
 * equality compares all five.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

data class AccountItem(
    val index: Int,
    val text: String,
    val icon: Int,
    val action: AccountViewModel.AccountAction,
    val isCritical: Boolean
)
