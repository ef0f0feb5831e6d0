/*
 * Outcome categories that error-body parsing sorts service errors into.
 */
package com.tellarix.networking.models

enum class ParseErrorType {
    AUTH_ERROR, VPN_ERROR, MISSING_OBJECT_ERROR, DUPLICATE_ERROR, UNKNOWN
}
