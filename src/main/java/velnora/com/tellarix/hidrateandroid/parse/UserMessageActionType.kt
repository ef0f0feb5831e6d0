/*
 * Nine enum constants naming kinds of message action, including an Unknown value.
 */
package velnora.com.tellarix.hidrateandroid.parse

enum class UserMessageActionType {
  BluetoothOff,
  PermissionRequired,
  FirmwareUpdateAvailable,
  Recalibrate,
  JoinChallenge,
  SetGlow,
  Unknown,
  Weblink,
  Expand
}
