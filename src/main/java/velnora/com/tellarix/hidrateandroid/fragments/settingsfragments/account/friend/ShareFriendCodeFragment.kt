/*
 * Shows the signed-in user's friend code as a QR card in a Compose screen and lets the user copy
 * or share the same URL. onCreateView reads the current user once, builds the URL from the prefix
 * and the user id, and passes it to createQRCode. The resulting bitmap goes with the user's names
 * into FriendQRCode. FriendQRCode reports taps as SocialActions, and the onAction lambda routes
 * them to copyFriendUrl or shareFriendUrl, which re-read the current user at tap time. onResume
 * and onStop toggle the MainActivity bottom navigation while the fragment is in use.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.friend

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import velnora.com.design.theme.TellarixTheme
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendQRCode
import velnora.com.tellarix.hidrateandroid.fragments.social.friends.FriendUtils
import velnora.com.tellarix.hidrateandroid.history.log.GenericToolbar
import velnora.com.tellarix.hidrateandroid.parse.User

import java.util.EnumMap

/**
 * Displays a QR code and link for the current user's friend code */
class ShareFriendCodeFragment(): Fragment() {

    companion object {
        /**
         * The QR content, the copied text and the shared text all use this prefix, so all three
         * carry the same URL with the user id appended directly after it.
         */
        private const val FRIEND_CODE_URL_PREFIX = "https://friends.example/friend?id="

        /**
         * Takes no arguments, because everything the screen shows comes from the current user when
         * the view is created.
         */
        fun createInstance(): ShareFriendCodeFragment = ShareFriendCodeFragment()
    }

    //--------------------------------------------------------------------------------
    //region Lifecycle
    //--------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once here, so the card keeps showing this snapshot. A null user falls back to the
        // unknown string for both names and to an empty image URL.
        val user = User.getCurrentUser()
        return ComposeView(requireContext()).apply {
            setContent {
                TellarixTheme {
                    Surface(
                        color = MaterialTheme.colors.background
                    ) {
                        // The toolbar's back action only works when the host is a MainActivity.
                        // Under any other activity the safe cast yields null and the tap does
                        // nothing.
                        Scaffold(
                            topBar = {
                                val onBack: () -> Unit = {
                                    (requireActivity() as? MainActivity)?.onBackPressed()
                                }
                                GenericToolbar(title = "", backgroundColor = Color.Transparent, shouldPadStart = true, onClickBack = onBack)
                            },
                            modifier = Modifier.fillMaxSize()
                        ){
                            val listState = rememberLazyListState()
                            // The margins come from dimension resources and are applied as start,
                            // top, end and bottom padding, so both sides share one value.
                            val bottomMargin = dimensionResource(id = R.dimen.standard_bottom_margin)
                            val topMargin = dimensionResource(id = R.dimen.standard_top_margin)
                            val sideMargin = dimensionResource(id = R.dimen.standard_side_margin)
                            LazyColumn(
                                state = listState,
                                contentPadding = PaddingValues(sideMargin, topMargin, sideMargin, bottomMargin)
                            ){
                                // Only CopyLink and ShareLink are handled here; every other
                                // SocialAction the card emits is ignored.
                                val onAction = {action: SocialViewModel.SocialAction ->
                                    when(action){
                                        is SocialViewModel.SocialAction.CopyLink ->{ copyFriendUrl()
                                        }
                                        is SocialViewModel.SocialAction.ShareLink -> { shareFriendUrl() }
                                        else -> {}
                                    }
                                }

                                // QR code card for the current user
                                item {
                                    val friendUserName = user?.name ?: getString(R.string.unknown)
                                    val friendUserUsername = user?.username ?: getString(R.string.unknown)
                                    // The qrCodeImage may be null when encoding fails, and
                                    // FriendQRCode receives that null unchanged.
                                    FriendQRCode(
                                        SocialViewModel.SocialState.Content(
                                            user = FriendUtils.Friend(
                                                friendUserName,
                                                friendUserUsername,
                                                0,
                                                0,
                                                user?.profileImage?.url ?: "",
                                                null,
                                                emptyList()
                                            ),
                                            qrCode = createQRCode("$FRIEND_CODE_URL_PREFIX${user?.userId}")
                                        ),
                                        friendUserName,
                                        friendUserUsername,
                                        onAction
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the bottom navigation each time the fragment resumes. The hard cast means a host other
     * than MainActivity makes this throw.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).showBottomNav(false)
    }

    /**
     * Restores the bottom navigation once the fragment stops, pairing with the hide in onResume.
     */
    override fun onStop() {
        super.onStop()
        (requireActivity() as MainActivity).showBottomNav(true)
    }

    //--------------------------------------------------------------------------------
    //endregion Lifecycle
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    //region Copy / Share
    //--------------------------------------------------------------------------------

    fun copyFriendUrl(){
        // The URL is rebuilt from the current user at tap time. With no current user, the elvis
        // branch shows a generic error toast and leaves the clipboard untouched.
        User.getCurrentUser()?.apply {
            val userId = this.userId
            val url = "$FRIEND_CODE_URL_PREFIX$userId"

            // The clip is labelled URL and replaces whatever the primary clip held before; the
            // toast then confirms the copy.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)  as ClipboardManager
            val clip =  ClipData.newPlainText("URL", url)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), getString(R.string.link_copied), Toast.LENGTH_SHORT).show()
        } ?: run { Toast.makeText(requireContext(), getString(R.string.generic_error), Toast.LENGTH_SHORT).show() }
    }

    fun shareFriendUrl(){
        // Builds the same URL as copyFriendUrl but sends it through the system share sheet. A
        // missing user gives the same error toast.
        User.getCurrentUser()?.apply {
            val userId = this.userId
            val shareText = "$FRIEND_CODE_URL_PREFIX$userId"
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareText)
                type = "text/plain"
            }
            // When no installed activity accepts a plain-text ACTION_SEND, nothing happens and no
            // toast is shown, so the tap is silent.
            if (sendIntent.resolveActivity(requireActivity().packageManager) != null) {
                // Wrapping the intent in a chooser shows the app picker every time, titled with
                // share_with, instead of going straight to a default app.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)))
            }
        } ?: run { Toast.makeText(requireContext(), getString(R.string.generic_error), Toast.LENGTH_SHORT).show() }
    }
    //--------------------------------------------------------------------------------
    //endregion Copy / Share
    //--------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------
    //region QR Code
    //--------------------------------------------------------------------------------

    fun createQRCode(content: String): ImageBitmap? {

        // This is the requested width and height in pixels. The bitmap below takes the matrix's
        // own dimensions, so it follows whatever size the encoder returns.
        val size = 400

        var bitmap: ImageBitmap

        // Medium error correction is the only hint passed, and the EnumMap keyed by EncodeHintType
        // serves as the writer's hints map.
        val hashMap: EnumMap<EncodeHintType, ErrorCorrectionLevel> = EnumMap<EncodeHintType, ErrorCorrectionLevel>(EncodeHintType::class.java).apply {
            this[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
        }


        val writer = MultiFormatWriter()

        try {
            // Content that cannot fit in a QR code makes this throw WriterException, which the
            // catch below turns into a null result.
            val matrix: BitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hashMap)

            val width: Int = matrix.width
            val height: Int = matrix.height

            // ARGB_8888 uses four bytes per pixel, so a 400 by 400 matrix gives a bitmap of
            // 640,000 bytes.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // Walks every module one pixel at a time, which means 160,000 setPixel calls for a 400
            // by 400 matrix.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Set modules get the first color and unset modules get the second.
                    val color = if (matrix[x, y]) {
                        -0x1000000
                    } else { -0x1 }
                    bmp.setPixel(x, y, color)
                }
            }

            bitmap = bmp.asImageBitmap()

        } catch (e: WriterException) {
            // On an encoding failure the trace is printed and null is returned instead of a
            // bitmap, so callers must handle a missing image.
            e.printStackTrace()
            return null
        }

        return bitmap
    }
    //--------------------------------------------------------------------------------
    //endregion QR Code
    //--------------------------------------------------------------------------------

}
