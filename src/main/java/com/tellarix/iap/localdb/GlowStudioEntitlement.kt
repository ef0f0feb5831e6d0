package com.tellarix.iap.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one Glow Studio row of the billing cache; a row exists only once a verified purchase was
 * acknowledged.
 */
@Entity(tableName = "glow_studio")
data class GlowStudioEntitlement(
    @PrimaryKey val id: Int = GLOW_STUDIO_KEY,
    val entitled: Boolean
) {
    val isPurchased: Boolean
        get() = entitled

    companion object {
        const val GLOW_STUDIO_KEY = 1
    }
}
