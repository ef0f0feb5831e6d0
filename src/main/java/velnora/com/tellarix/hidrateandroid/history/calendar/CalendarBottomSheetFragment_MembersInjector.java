/*
 * Fills a CalendarBottomSheetFragment's day repository field from a Provider kept since
 * construction. injectMembers fetches a value on every call and passes it to a static setter,
 * which callers can also use directly.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar;

import com.tellarix.persistence.DayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarBottomSheetFragment_MembersInjector implements MembersInjector<CalendarBottomSheetFragment> {
  private final Provider<DayRepository> dayRepositoryProvider;

  public CalendarBottomSheetFragment_MembersInjector(
      Provider<DayRepository> dayRepositoryProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
  }

  public static MembersInjector<CalendarBottomSheetFragment> create(
      Provider<DayRepository> dayRepositoryProvider) {
    return new CalendarBottomSheetFragment_MembersInjector(dayRepositoryProvider);
  }

  @Override
  public void injectMembers(CalendarBottomSheetFragment instance) {
    // A new get call happens on each injection, so sharing depends on the Provider's scope.
    injectDayRepository(instance, dayRepositoryProvider.get());
  }

  public static void injectDayRepository(CalendarBottomSheetFragment instance,
      DayRepository dayRepository) {
    // The field must be non-private and visible in this package for this assignment.
    instance.dayRepository = dayRepository;
  }
}
