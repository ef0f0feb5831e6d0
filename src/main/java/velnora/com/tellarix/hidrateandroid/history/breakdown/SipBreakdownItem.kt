/*
 * Immutable breakdown row that pairs a raw Float percentage with its separately supplied display
 * string, plus one ColorOrResValue, one ImageUrlOrRes and a Float absolute amount.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown

import velnora.com.tellarix.hidrateandroid.utils.ColorOrResValue
import velnora.com.tellarix.hidrateandroid.utils.ImageUrlOrRes
import velnora.com.tellarix.hidrateandroid.utils.StringOrResValue

data class SipBreakdownItem(
    val displayName: StringOrResValue,
    val percentage: Float,
    val displayPercentage: String,
    val colorOne: ColorOrResValue,
    val imageUrlOrRes: ImageUrlOrRes,
    val absoluteAmount: Float,
)
