/*
 * Lists Parse boolean config keys with their defaults; it declares no entries.
 */
package velnora.com.tellarix

enum class GenericParseBooleanConfig(val key: String, val defaultValue: Boolean) {
    ;
}
