/*
 * Declares the single hook through which HomeHistoryMonthComposeFragment receives its injected
 * members.
 */
package velnora.com.tellarix.hidrateandroid.history.month;

public interface HomeHistoryMonthComposeFragment_GeneratedInjector {
  void injectHomeHistoryMonthComposeFragment(
      HomeHistoryMonthComposeFragment homeHistoryMonthComposeFragment);
}
