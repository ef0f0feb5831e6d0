/*
 * Builds GoalHistoryLogViewModel instances from a coroutine dispatcher and a DayRepository, each
 * held as a provider. Each get call pulls a value from both providers and passes them to
 * newInstance, dispatcher first, and newInstance calls the constructor. create wraps the
 * constructor for static use.
 */
package velnora.com.tellarix.hidrateandroid.history.goal;

import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GoalHistoryLogViewModel_Factory implements Factory<GoalHistoryLogViewModel> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  public GoalHistoryLogViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DayRepository> dayRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
  }

  @Override
  public GoalHistoryLogViewModel get() {
    // A new view model is built on every call. Whether the dispatcher or repository is shared
    // depends on their own bindings.
    return newInstance(dispatcherProvider.get(), dayRepositoryProvider.get());
  }

  public static GoalHistoryLogViewModel_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DayRepository> dayRepositoryProvider) {
    return new GoalHistoryLogViewModel_Factory(dispatcherProvider, dayRepositoryProvider);
  }

  public static GoalHistoryLogViewModel newInstance(CoroutineDispatcher dispatcher,
      DayRepository dayRepository) {
    return new GoalHistoryLogViewModel(dispatcher, dayRepository);
  }
}
