/*
 * Supplies TapToTrackSizeSelectionViewModel instances to Dagger from providers of a bottle
 * repository, a service manager and a database. Each get resolves all three providers and passes
 * them to newInstance, so every call builds a fresh view model with nothing cached. create wraps
 * the providers in a factory, and newInstance builds a view model directly from ready
 * dependencies.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack;

import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.TellarixDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TapToTrackSizeSelectionViewModel_Factory implements Factory<TapToTrackSizeSelectionViewModel> {
  /**
   * Keeping providers instead of values defers each lookup until get runs.
   */
  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<TellarixDatabase> tellarixDatabaseProvider;

  public TapToTrackSizeSelectionViewModel_Factory(
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider) {
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.tellarixDatabaseProvider = tellarixDatabaseProvider;
  }

  @Override
  public TapToTrackSizeSelectionViewModel get() {
    // Arguments follow the constructor order: repository, service manager, database. Reordering
    // them here without changing the constructor would not compile, because the types differ.
    return newInstance(bottleRepositoryProvider.get(), tellarixServiceManagerProvider.get(), tellarixDatabaseProvider.get());
  }

  public static TapToTrackSizeSelectionViewModel_Factory create(
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TellarixDatabase> tellarixDatabaseProvider) {
    return new TapToTrackSizeSelectionViewModel_Factory(bottleRepositoryProvider, tellarixServiceManagerProvider, tellarixDatabaseProvider);
  }

  public static TapToTrackSizeSelectionViewModel newInstance(BottleRepository bottleRepository,
      TellarixServiceManager tellarixServiceManager, TellarixDatabase tellarixDatabase) {
    return new TapToTrackSizeSelectionViewModel(bottleRepository, tellarixServiceManager, tellarixDatabase);
  }
}
