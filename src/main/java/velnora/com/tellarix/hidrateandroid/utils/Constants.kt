/*
 * Holds shared app-wide constants for volume limits, bottle capacities, date handling, intent
 * extras, web links and a preferences key.
 */
package velnora.com.tellarix.hidrateandroid.utils

object Constants {

    @JvmField
    val MINIMUM_ML = 1f

    const val MAX_GLOWS = 36

    /**
     * 3785 ml equals 128 fl oz at about 29.57 ml per ounce.
     */
    const val MAXIMUM_INPUT_ML = 3785f

    const val DATE_FORMAT = "yyyy-MM-dd"
    const val GMT_STRING = "GMT"
    /**
     * The slider tops out at 946 ml, which matches the 32 oz bottle capacities below.
     */
    const val MAXIMUM_SLIDER_ML = 946f
    const val MAX_PUSH_NOTIFICATIONS = 10
    /**
     * Each OZ/ML pair describes one model. Most ML values are the ounce size times about 29.57,
     * rounded, e.g. 20 oz gives 592, though PRO_17 uses 500.
     */
    const val BOTTLE_SIZE_V1_OZ = 24
    const val BOTTLE_SIZE_V1_ML = 710
    const val BOTTLE_SIZE_V2_OZ = 24
    const val BOTTLE_SIZE_V2_ML = 710
    const val BOTTLE_SIZE_V3_OZ = 20
    const val BOTTLE_SIZE_V3_ML = 592
    const val BOTTLE_SIZE_TAP_20_OZ = 20
    const val BOTTLE_SIZE_TAP_20_ML = 592
    const val BOTTLE_SIZE_TAP_24_OZ = 24
    const val BOTTLE_SIZE_TAP_24_ML = 710
    const val BOTTLE_SIZE_TAP_32_OZ = 32
    const val BOTTLE_SIZE_TAP_32_ML = 946
    const val BOTTLE_SIZE_PRO_17_OZ = 17
    const val BOTTLE_SIZE_PRO_17_ML = 500
    const val BOTTLE_SIZE_PRO_21_OZ = 21
    const val BOTTLE_SIZE_PRO_21_ML = 621
    const val BOTTLE_SIZE_PRO_24_OZ = 24
    const val BOTTLE_SIZE_PRO_24_ML = 710
    const val BOTTLE_SIZE_PRO_32_OZ = 32
    const val BOTTLE_SIZE_PRO_32_ML = 946
    const val BOTTLE_SIZE_PRO_20_TUMBLER_OZ = 20
    const val BOTTLE_SIZE_PRO_20_TUMBLER_ML = 592
    const val BOTTLE_SIZE_TYPICAL_PLASTIC = 480.1807

    const val EXTRA_WEEK = "week"
    const val EXTRA_MONTH = "month"
    const val EXTRA_YEAR = "year"

    const val HOMEPAGE_URL = "http://examplebrand.example"
    const val FACEBOOK_URL = "https://www.facebook.com/examplebrand"
    const val PINTEREST_URL = "https://www.pinterest.com/examplebrand"
    const val TWITTER_URL = "https://twitter.com/examplebrand"
    const val INSTAGRAM_URL = "https://instagram.com/examplebrand"

    const val TERMS_OF_SERVICE_URL = "http://www.examplebrand.example/pages/terms-of-service"
    const val PRIVACY_POLICY_URL = "http://www.examplebrand.example/pages/privacy-policy"

    const val CREDS_KEY = "creds.pref"
}
