/*
 * Declares the one method through which a HistoryBreakdownDetailFragment receives its
 * dependencies.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail;

public interface HistoryBreakdownDetailFragment_GeneratedInjector {
  void injectHistoryBreakdownDetailFragment(HistoryBreakdownDetailFragment historyBreakdownDetailFragment);
}
