package velnora.com.tellarix.hidrateandroid.objects

// Obj Model of the permissions granted to the user
enum class TellarixPermission(value: String) {
  /**
   * The constructor value is not kept as a property, so only constant names are readable.
   */
  BACKGROUNDS("BACKGROUNDS"),
  GLOW_STUDIO("GLOW_STUDIO"),
  HYDRATION_SCORE("HYDRATION_SCORE"),
  LIQUID_TYPES("LIQUID_TYPES"),
  PREMIUM_ACCESS("PREMIUM_ACCESS"),
  SMART_HYDRATION_GOAL("SMART_HYDRATION_GOAL"),
  UNKNOWN("")
}
