/*
 * Adds exactly one item with empty content to the given LazyListScope.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

import androidx.compose.foundation.lazy.LazyListScope

private object PreviewLambda : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = { })
    }
}
