package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account

/**
 * Request codes must stay distinct so each result maps to one flow.
 */
const val CAMERA_INTENT_REQUEST_CODE = 11
const val CAMERA_PERMISSION_REQUEST_CODE = 12
const val GALLERY_INTENT_REQUEST_CODE = 13
const val GALLERY_PERMISSION_REQUEST_CODE = 14
