/*
 * Shows a rounded search row where the user types a username and taps an add-friend button to send
 * a request. The typed text is kept only in this composable's remembered state. Nothing leaves the
 * composable while typing: only the button click passes the current text to the caller's handler,
 * as a SendFriendRequestWithUsername action. The keyboard's Done key only clears focus, and the
 * preview shows the bar inside the app theme with a handler that does nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.requests

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTheme
import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.design.theme.secondaryTextColor
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector.clearFocusOnKeyboardDismiss

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SearchBar(socialActionHandler: (SocialViewModel.SocialAction) -> Unit) {
    // This scope is tied to the composition and is used only to run the focus clearing from the
    // Done key action.
    val localScope: CoroutineScope = rememberCoroutineScope()

    // The query is kept across recompositions but not across configuration changes, since this
    // uses remember rather than rememberSaveable. It starts empty, so tapping the add button
    // before typing sends an empty string.
    val query = remember{ mutableStateOf("") }

    val focusRequester = FocusRequester()
    // The focus manager is read from the composition local here, because the Done key lambda runs
    // outside composition and cannot read it there.
    val localFocusManager = LocalFocusManager.current

    // The typed text and the placeholder both use this one style, so the hint and the input have
    // the same size, weight and colour.
    val textStyle = TellarixTypography.normal.copy(
        color = secondaryTextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )

    // The end padding is smaller than the start padding, since the trailing 48dp box already
    // leaves space around its 24dp icon. The minimum height lets the row grow instead of clipping.
    Row(
        modifier = Modifier
            .heightIn(min = 60.dp)
            .background(color = cardBackgroundColor, shape = RoundedCornerShape(20.dp))
            .padding(start = 20.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative icon: the null content description makes screen readers skip it.
        Icon(
            painter = painterResource(id = R.drawable.search),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = textColor
        )

        // weight(1f) gives the field all the width left after the two fixed-size icons. Every
        // keystroke is written into query, which triggers recomposition. The transparent colours
        // let the row's rounded card background show through and remove the underline.
        TextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier
                .focusRequester(focusRequester = focusRequester)
                .weight(1f)
                .background(color = Color.Transparent)
                .clearFocusOnKeyboardDismiss(),
            textStyle = textStyle,
            placeholder = {
                Text(
                    stringResource(R.string.search_usernames),
                    modifier = Modifier.fillMaxWidth(),
                    style = textStyle
                )
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                localScope.launch {
                    // Passing true forces focus to clear even if the focused element would
                    // otherwise keep it.
                    localFocusManager.clearFocus(true)
                }
            }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )

        // The box is clipped to a circle before clickable is applied, so the ripple is round. The
        // click reads query.value at the moment of the tap, so the text is sent exactly as typed,
        // without trimming.
        Box(modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .clickable { socialActionHandler(SocialViewModel.SocialAction.SendFriendRequestWithUsername(query.value)) },
            contentAlignment = Alignment.Center
        ) {
            // This icon also has no content description, so the clickable box has no spoken label.
            Icon(
                painter = painterResource(id = R.drawable.ic_add_friend),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                tint = textColor
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewSearchbar() {
    // The empty handler means taps in the preview do nothing.
    TellarixTheme(
        content = {
            SearchBar {}
        }
    )
}
