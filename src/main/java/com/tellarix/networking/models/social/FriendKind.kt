/*
 * Lists the kinds of friend relationship, each paired with its JSON string.
 */
package com.tellarix.networking.models.social

enum class FriendKind(
  val jsonValue: String
) {
  OUTGOING_PENDING("outgoingPending"),
  INCOMING_PENDING("incomingPending"),
  ACTIVE("active"),
  MYSELF("self")
}
