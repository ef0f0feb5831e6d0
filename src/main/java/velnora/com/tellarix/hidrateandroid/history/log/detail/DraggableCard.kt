package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import velnora.com.tellarix.hidrateandroid.R

/**
 * Top-level value, so every card shares one icon instance; the delete icon is tinted red.
 */
internal val draggableCardLambda1: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.ic_delete), contentDescription = "Delete", tint = colorResource(R.color.red)) }

/**
 * The edit icon uses the normal text color, unlike the red delete icon.
 */
internal val draggableCardLambda2: @Composable () -> Unit = { Icon(painter = painterResource(R.drawable.ic_history_edit), contentDescription = "Edit", tint = colorResource(R.color.text_color)) }
