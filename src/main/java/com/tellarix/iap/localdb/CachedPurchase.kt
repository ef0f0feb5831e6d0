package com.tellarix.iap.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.android.billingclient.api.Purchase

/**
 * A verified purchase kept in purchase_table, keyed by its purchase token.
 */
@Entity(tableName = "purchase_table")
@TypeConverters(PurchaseTypeConverter::class)
class CachedPurchase(val data: Purchase) {
    @PrimaryKey
    var id: String = data.purchaseToken

    val purchaseToken: String
        get() = data.purchaseToken
}

/**
 * Stores a purchase as its original JSON and signature, so it can be rebuilt and verified again.
 */
class PurchaseTypeConverter {
    @TypeConverter
    fun toString(purchase: Purchase): String = purchase.originalJson + '|' + purchase.signature

    @TypeConverter
    fun toPurchase(data: String): Purchase = data.split('|').let { Purchase(it[0], it[1]) }
}
