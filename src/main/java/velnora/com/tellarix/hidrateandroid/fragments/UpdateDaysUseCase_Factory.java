/*
 * Builds UpdateDaysUseCase objects for dependency injection from a day repository and a service
 * manager. get() pulls both dependencies from their providers on every call and passes them to
 * newInstance, so each call yields a new use case. create only wraps the two providers in a
 * factory.
 */
package velnora.com.tellarix.hidrateandroid.fragments;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDaysUseCase_Factory implements Factory<UpdateDaysUseCase> {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  public UpdateDaysUseCase_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
  }

  @Override
  public UpdateDaysUseCase get() {
    // Providers are queried on each call, so whether use cases share a repository or service
    // manager depends on how those providers are scoped.
    return newInstance(dayRepositoryProvider.get(), tellarixServiceManagerProvider.get());
  }

  public static UpdateDaysUseCase_Factory create(
      Provider<DayRepository> dayRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider) {
    return new UpdateDaysUseCase_Factory(dayRepositoryProvider, tellarixServiceManagerProvider);
  }

  public static UpdateDaysUseCase newInstance(DayRepository dayRepository,
      TellarixServiceManager tellarixServiceManager) {
    return new UpdateDaysUseCase(dayRepository, tellarixServiceManager);
  }
}
