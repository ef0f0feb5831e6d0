package velnora.com.tellarix.hidrateandroid.parse;

/**
 * Generated class from Hilt that injects the members of PushBroadcastReceiver.
 */
public interface PushBroadcastReceiver_GeneratedInjector {
  /**
   * Hilt's component calls this to fill the receiver's injected fields.
   */
  void injectPushBroadcastReceiver(PushBroadcastReceiver pushBroadcastReceiver);
}
