/*
 * Builds an UpdateGoalResponse from an untyped map by casting each entry; a missing key or
 * mismatched type throws.
 */
package velnora.com.tellarix.hidrateandroid.objects

data class UpdateGoalResponse(
    var goal: Float,
    var dayId: String,
    var hourlyGoals: HashMap<*, *>,
    var goalLog: HashMap<*, *>
) {
  object ResponseReader {
    fun read(map: HashMap<String, Any>): UpdateGoalResponse {

      return UpdateGoalResponse(
          goal = (map["goal"] as Number).toFloat(),
          dayId = map["dayId"] as String,
          hourlyGoals = map["hourlyGoals"] as HashMap<*, *>,
          goalLog = map["goalLog"] as HashMap<*, *>)
    }
  }
}
