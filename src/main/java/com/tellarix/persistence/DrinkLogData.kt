/*
 * Holds joined drink log items together with the non-deprecated liquids.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.models.DrinkLogItem
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid

data class DrinkLogData(val drinkLogItems: List<DrinkLogItem>, val liquids: List<TellarixLiquid>)
