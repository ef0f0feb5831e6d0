/*
 * Declares the one method through which a CalendarBottomSheetFragment receives its dependencies.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar;

public interface CalendarBottomSheetFragment_GeneratedInjector {
  void injectCalendarBottomSheetFragment(CalendarBottomSheetFragment calendarBottomSheetFragment);
}
