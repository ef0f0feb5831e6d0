/*
 * Immutable breakdown row: an integer amount, a StringOrResValue qualifier, an ImageUrlOrRes Set
 * in which duplicate images collapse to one, and a preformatted percentage string.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown

import velnora.com.tellarix.hidrateandroid.utils.ImageUrlOrRes
import velnora.com.tellarix.hidrateandroid.utils.StringOrResValue

data class MoreCategoryBreakdownItem(
    val amount: Int,
    val qualifier: StringOrResValue,
    val imageUrls: Set<ImageUrlOrRes>,
    val displayPercentage: String,
)
