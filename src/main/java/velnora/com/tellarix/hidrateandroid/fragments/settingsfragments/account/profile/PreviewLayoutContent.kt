/*
 * Lazy list builder that adds one item with empty content.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

import androidx.compose.foundation.lazy.LazyListScope

private val PreviewLayoutContent: LazyListScope.() -> Unit = {
    item {

    }
}
