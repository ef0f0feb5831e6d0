/*
 * Builds the account profile settings screen in Jetpack Compose and picks what to show from a
 * ProfileViewModel.ProfileState: a spinner, an error text, or the editable profile. Every user
 * interaction goes out through a single actionHandler callback as a
 * ProfileViewModel.ProfileAction, and no composable here changes the view model directly. The
 * profile layout stacks an avatar with a tappable half-circle overlay, a name and email editing
 * card, a Personal Parameters row and a card of account actions. Text typed into a field is held
 * locally until the keyboard's Done action sends it out.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.cardBackgroundColor
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.Profile
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.ProfileViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user.SettingsItem
import velnora.com.tellarix.hidrateandroid.ui.liquid.sizeselector.clearFocusOnKeyboardDismiss

import io.reactivex.disposables.CompositeDisposable

/**
 * Entry composable for the screen; it renders purely from the state it is given. Loading and
 * Content get their own layouts, and any other ProfileState subtype falls through to the generic
 * error view. Scaffold's padding values are handed to whichever branch is chosen so content stays
 * clear of the scaffold's bars.
 */
@Composable
fun AccountScreen(
    state: ProfileViewModel.ProfileState,
    compositeDisposable: CompositeDisposable,
    actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
        Scaffold(
            Modifier.fillMaxSize(),
            topBar = {}
        ) { paddingValues ->
            when (state) {
                is ProfileViewModel.ProfileState.Loading -> LoadingState(paddingValues)
                is ProfileViewModel.ProfileState.Content -> ContentState(
                    paddingValues = paddingValues,
                    state = state,
                    compositeDisposable = compositeDisposable,
                    actionHandler = actionHandler
                )
                else -> ErrorState(paddingValues)
            }
        }
    }
}


/**
 * Wraps the profile layout in a LazyColumn holding a single item, so the whole form scrolls as one
 * block; paddingValues and compositeDisposable are accepted but not read here.
 */
@Composable
internal fun ContentState(
    paddingValues: PaddingValues,
    state: ProfileViewModel.ProfileState.Content,
    compositeDisposable: CompositeDisposable,
    actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit) {

    LazyColumn {
        item {
            EditLayout(state, actionHandler)
        }
    }
}

/**
 * Lays the sections out top to bottom inside the standard side margins: avatar, name and email
 * card, Personal Parameters row, then the action card. The top spacer is the standard top margin
 * plus 8dp; the bottom one is the standard bottom margin.
 */
@Composable
fun EditLayout(state: ProfileViewModel.ProfileState.Content,
               actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit) {
    Column(modifier = Modifier
        .padding(horizontal = dimensionResource(id = R.dimen.standard_side_margin))) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_top_margin) + 8.dp))
        EditProfileImage(state = state, actionHandler = actionHandler)
        Spacer(modifier = Modifier.height(16.dp))
        EditMenu(state = state, actionHandler = actionHandler)
        Spacer(modifier = Modifier.height(8.dp))
        SettingItem(
            R.drawable.ic_person,
            "Personal Parameters",
            ProfileViewModel.ProfileAction.PersonalParametersClicked,
            actionHandler = actionHandler
        )
        Spacer(modifier = Modifier.height(8.dp))
        EditActionMenu(actionHandler = actionHandler)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
    }
}

/**
 * Emits an empty LazyColumn with no items.
 */
@Composable
fun PreviewLayout() {
    LazyColumn(
        content = {
        }
    )
}

/**
 * Shows the profile picture with a clickable circular overlay that dispatches UpdateProfileImage.
 * The outer Box aligns children to BottomCenter, so the overlay sits at the bottom of the area
 * that Profile occupies.
 */
@Composable
fun EditProfileImage(state: ProfileViewModel.ProfileState.Content,
                     actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit) {
    // Resolved outside the Canvas because colorResource is composable and cannot be called inside
    // the onDraw lambda.
    val color = colorResource(id = R.color.black_40)
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 16.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Profile(state)
        // clip(CircleShape) comes before clickable, so the touch ripple is limited to the circle
        // rather than the square bounds.
        Box(
            modifier = Modifier.clip(CircleShape).clickable { actionHandler(ProfileViewModel.ProfileAction.UpdateProfileImage) },
            contentAlignment = Alignment.Center
        ) {
            // Half-circle overlay drawn at the bottom of the avatar (canvas is rotated by 180 degrees)
            Canvas(
                modifier = Modifier
                    .size(120.dp)
                    .padding(8.dp)
                    .rotate(180F), onDraw = {
                val radius = size.minDimension / 2F
                drawArc(
                    color = color,
                    startAngle = 180F,
                    sweepAngle = 180F,
                    true,
                    topLeft = Offset(0F, size.height - radius - radius),
                    size = Size(radius * 2F, radius * 2F)
                )
            })

            // The 44dp top padding pushes the icon below the centre, into the shaded half of the
            // overlay.
            Icon(
                painter = painterResource(id = R.drawable.ic_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 44.dp)
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = colorResource(id = R.color.frost)
            )
        }
    }
}

/**
 * Builds the fixed list of account actions: reset password, logout and delete account. Only Delete
 * Account is marked critical, which turns its text and icon red.
 */
@Composable
fun EditActionMenu(
    actionHandler: (action: ProfileViewModel.ProfileAction) -> Unit
) {
    Column(modifier = Modifier
        .padding(0.dp)
        .background(
            color = cardBackgroundColor,
            shape = RoundedCornerShape(20.dp)
        )) {
        // Indices 0 and 2 are what ListItemWithTitleAndIcon uses to round the first and last rows,
        // so they must stay matched to the list's first and last positions.
        val items = listOf(
            SettingsItem(0, text = "Reset Password", R.drawable.ic_reset, ProfileViewModel.ProfileAction.ResetPassword, isCritical = false),
            SettingsItem(1, text = "Logout", R.drawable.ic_logout, ProfileViewModel.ProfileAction.Logout, isCritical = false),
            SettingsItem(2, text = "Delete Account", R.drawable.ic_exit, ProfileViewModel.ProfileAction.DeleteAccount, isCritical = true)
        )
        MenuItems(names = items, actionHandler = actionHandler)
    }
}

/**
 * Draws one row per item and puts dividers between rows but not after the final one. An empty list
 * draws nothing, since the loop body, and with it names.last(), never runs.
 */
@Composable
fun MenuItems(
    names: List<SettingsItem>,
    actionHandler: (action: ProfileViewModel.ProfileAction) -> Unit
) {
    Column {
        names.forEach {
            ListItemWithTitleAndIcon(it, actionHandler)
            // Each element is compared for equality with the last element; three items give two
            // dividers.
            if (it != names.last()){
                Divider(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = colorResource(id = R.color.divider),
                    thickness = 1.dp)
            }

        }
    }
}


/**
 * Renders one action row; a tap sends the item's own action through actionHandler.
 */
@Composable
fun ListItemWithTitleAndIcon(
    item: SettingsItem,
    actionHandler: (action: ProfileViewModel.ProfileAction) -> Unit
) {
    // The order of modifiers matters: clip is applied before clickable so the ripple follows the
    // card's rounded corners, and padding comes last so the padded area is still part of the touch
    // target.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .clip(
            // First and last items round the corners of the card
            when (item.index) {
                // Only index 0 gets rounded top corners and only index 2 gets rounded bottom
                // corners; any other index stays rectangular.
                0 -> RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                2 -> RoundedCornerShape(0.dp, 0.dp, 20.dp, 20.dp)
                else -> RectangleShape
            }
        )
        .clickable { actionHandler(item.action) }
        .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Weighted text takes the space left over after the fixed 24dp icon.
        Text(
            text = item.text,
            modifier = Modifier.weight(0.6F),
            style =
            when (item.isCritical) {
                // Critical items reuse the normal text style with only the colour replaced by red.
                true -> {
                    TellarixTypography.normal.copy(
                        color = colorResource(id = R.color.red)
                    )
                }
                false -> {
                    TellarixTypography.normal
                }
            }
        )
        // The icon tint follows the same isCritical rule as the text, so a row is either all red
        // or all standard text colour.
        Icon(
            painter = painterResource(id = item.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = when (item.isCritical) {
                true -> colorResource(id = R.color.red)
                false -> colorResource(id = R.color.text_color)
            }

        )
    }
}

/**
 * Card with two inline editors, name and email, separated by a divider. The isEmail flag decides
 * which update action each editor dispatches when Done is pressed.
 */
@Composable
fun EditMenu(
    state: ProfileViewModel.ProfileState.Content,
    actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit
) {
    Column(modifier = Modifier
        .padding(0.dp)
        .background(
            color = cardBackgroundColor,
            shape = RoundedCornerShape(20.dp)
        )
        .padding(vertical = 8.dp)) {
        // Arguments are positional here: isEmail is false, so this field dispatches UpdateName.
        MenuItem("Name", state.name, false, actionHandler = actionHandler)
        Divider(
            modifier = Modifier.padding(horizontal = 8.dp),
            color = colorResource(id = R.color.divider),
            thickness = 1.dp
        )
        MenuItem(
            title = "Email",
            isEmail = true,
            inputText = state.email,
            actionHandler = actionHandler
        )
    }
}

/**
 * One labelled, editable row. Its FocusRequester is remembered so it survives recomposition, and
 * tapping anywhere on the row moves focus into the text field, which opens the keyboard.
 */
@Composable
fun MenuItem(title: String,
             inputText: String,
             isEmail: Boolean,
             actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .clickable { focusRequester.requestFocus() }
        .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {

            // The label takes 0.4 of the row width and the editor takes 0.6.
            Text(
            text = title,
            modifier = Modifier.weight(0.4F),
            style = TellarixTypography.normal)
        // Read here but not passed on; EditText reads its own focus manager.
        val focusManager = LocalFocusManager.current
        EditText(
            text = inputText,
            focusRequester = focusRequester,
            modifier = Modifier.weight(0.6F),
            isEmail = isEmail,
            actionHandler
        )
    }
}

/**
 * Single-line text editor whose value lives in local state. That state is set from text on first
 * composition and is then updated only by typing. A change is reported only when the keyboard's
 * Done action fires, never on each keystroke.
 */
@Composable
fun EditText(
    text: String,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    isEmail: Boolean,
    actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit
) {
    // remember has no key, so this state is created once from the first text value it receives.
    var editText = remember { mutableStateOf(text) }
    val focusManager = LocalFocusManager.current

    // modifier carries the caller's weight, and IntrinsicSize.Min sets the field's width from its
    // content; the text is aligned to the end.
    BasicTextField(value = editText.value, onValueChange = {
        editText.value = it
    },
        modifier = modifier
            .width(IntrinsicSize.Min)
            .focusRequester(focusRequester = focusRequester)
            .clearFocusOnKeyboardDismiss(),
        textStyle = TellarixTypography.toggleText.copy(
            textAlign = TextAlign.End
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                if (isEmail) {
                    // The current typed value is sent as is; no trimming or validation happens at
                    // this point.
                    actionHandler(ProfileViewModel.ProfileAction.UpdateEmail(editText.value))
                } else {
                    // Done first dispatches the update and then clears focus. Passing true forces
                    // focus off the field, which dismisses the keyboard.
                    actionHandler(ProfileViewModel.ProfileAction.UpdateName(editText.value))
                }
                focusManager.clearFocus(true)
            }
        ),
        singleLine = true,
        cursorBrush = SolidColor(colorResource(id = R.color.water)))
}

/**
 * Standalone navigation row with a leading icon, a label that takes all remaining width, and a
 * trailing chevron. A tap sends the supplied action.
 */
@Composable
fun SettingItem(
    icon: Int,
    text: String,
    action: ProfileViewModel.ProfileAction,
    actionHandler: (action : ProfileViewModel.ProfileAction) -> Unit
) {
    // background draws the rounded card, then clip keeps the clickable ripple inside the same 20dp
    // corners, and padding is applied last so it stays within the touch area.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(60.dp)
        .background(
            color = colorResource(id = R.color.card_background),
            shape = RoundedCornerShape(20.dp)
        )
        .clip(RoundedCornerShape(20.dp))
        .clickable { actionHandler(action) }
        .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Person Icon",
            modifier = Modifier
                .size(24.dp),
            tint = colorResource(id = R.color.text_color)
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .weight(1F),
            style = TellarixTypography.normal
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = "Chevron Right Icon",
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.text_color)
        )
    }
}

/**
 * Centres a progress spinner in the area left after applying the scaffold's padding.
 */
@Composable
internal fun LoadingState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.water),
            strokeWidth = 3.dp,
        )
    }
}

/**
 * Shows the generic error string centred in the padded area; used for any state other than Loading
 * and Content.
 */
@Composable
internal fun ErrorState(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.generic_error),
        )
    }
}

/**
 * Shape with square top corners and both bottom corners given a radius equal to the full width,
 * which rounds the bottom edge into a curve.
 */
private val HalfCircleShape = GenericShape { size, _ ->
    addRoundRect(
        RoundRect(
            0f, 0f, size.width, size.height,
            bottomLeftCornerRadius = CornerRadius(size.width),
            bottomRightCornerRadius = CornerRadius(size.width)
        )
    )
}
