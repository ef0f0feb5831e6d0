/*
 * Holds the group id that marks the internal testing group.
 */
@file:JvmName("GroupManagerLifecycleOwnerKt")

package velnora.com.tellarix

const val INTERNAL_TESTING_GROUP = "LnajJEVuHW"
