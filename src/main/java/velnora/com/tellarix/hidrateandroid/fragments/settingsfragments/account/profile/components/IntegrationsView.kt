/*
 * Renders the integrations section of the profile screen. It shows a header above a rounded card
 * row that holds one tile for each entry in the state's integrations list, in list order. Each
 * tile shows the entry's icon, a checkmark badge when the entry is checked, and its name label.
 * Tapping an icon passes that entry's own action to the shared handler, so the view model decides
 * what the tap does.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.history.log.GenericHeader

@Composable
fun IntegrationsView(
    state: ProfileViewModel.ProfileState.Content,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit
) {
    Column {
        // The header's click callback is an empty lambda, so tapping the header has no effect
        // here.
        GenericHeader(title = "Integrations", onClicked = { })

        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                cardBackgroundColor,
                RoundedCornerShape(20.dp)
            )
            .padding(24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // SpaceEvenly spreads the tiles across the card's width, and Top alignment lines up
            // the tops of the icons. An empty list still draws the padded card background with
            // nothing in it.
            state.integrations.forEach {
                Integration(it, actionHandler)
            }
        }
    }


}

@Composable
fun Integration(
    info: IntegrationInfo,
    actionHandler: (ProfileViewModel.ProfileAction) -> Unit
) {

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // TopEnd puts the badge at the icon's top-right corner. The badge is declared after the
        // icon, so it is drawn on top of it.
        Box(contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(id = info.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable {
                        // Only the icon image gets the click modifier, so tapping the label does
                        // nothing.
                        actionHandler(info.action)
                    }
            )

            if (info.checked) {
                Image(
                    painter = painterResource(id = R.drawable.ic_checkmark),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .offset(x = 0.dp, y = (-4).dp)
                )
            }
        }

        // The name is a string resource id, so the label follows the app's locale. It is centred
        // under the icon.
        Text(
            text = stringResource(id = info.name),
            modifier = Modifier
                .padding(top = 8.dp)
                .wrapContentSize(),
            style = TellarixTypography.toggleText.copy(textAlign = TextAlign.Center)
        )
    }

}
