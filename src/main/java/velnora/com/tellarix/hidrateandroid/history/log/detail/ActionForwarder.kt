/*
 * Calling this object passes each DrinkLogAction straight to the wrapped handler through
 * delegation.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail

import velnora.com.tellarix.hidrateandroid.history.log.state.DrinkLogAction

class ActionForwarder(
    private val actionHandler: (action: DrinkLogAction) -> Unit,
) : (DrinkLogAction) -> Unit by actionHandler
