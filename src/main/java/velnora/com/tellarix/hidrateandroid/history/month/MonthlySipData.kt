/*
 * Holds one day's goal and amounts; scaledAmount and volume default to zero when omitted.
 */
package velnora.com.tellarix.hidrateandroid.history.month

data class MonthlySipData(
  val goal: Float,
  val amount: Float,
  val scaledAmount: Float = 0f,
  val volume: Float = 0f
)
