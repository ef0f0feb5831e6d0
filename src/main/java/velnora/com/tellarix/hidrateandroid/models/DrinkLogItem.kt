/*
 * Bundles a sip with its optional bottle and liquid.
 */
package velnora.com.tellarix.hidrateandroid.models

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import java.util.UUID

/**
 * When the sip has no clientSipId, each construction generates a new random UUID.
 */
data class DrinkLogItem(
    val sip: TellarixSip,
    val bottle: TellarixBottle?,
    val liquid: TellarixLiquid?,
    val clientSipId: String = sip.clientSipId ?: UUID.randomUUID().toString(),
)
