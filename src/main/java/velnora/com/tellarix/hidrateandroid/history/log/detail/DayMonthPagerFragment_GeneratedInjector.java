/*
 * Declares the single hook through which DayMonthPagerFragment receives its injected members.
 */
package velnora.com.tellarix.hidrateandroid.history.log.detail;

public interface DayMonthPagerFragment_GeneratedInjector {
  void injectDayMonthPagerFragment(DayMonthPagerFragment dayMonthPagerFragment);
}
