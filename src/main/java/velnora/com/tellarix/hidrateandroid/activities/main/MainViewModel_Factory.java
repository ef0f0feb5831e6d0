/*
 * Builds MainViewModel objects from four Providers. get() resolves each Provider and passes the
 * results, in constructor order, to newInstance, which calls the MainViewModel constructor, so
 * every get() call yields a new view model.
 */
package velnora.com.tellarix.hidrateandroid.activities.main;

import com.tellarix.location.LocationRepository;
import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase;
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleExistUseCase;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<BottleExistUseCase> bottleExistUseCaseProvider;

  private final Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Only stores the Providers; no use case or repository is created until get() is called.
   */
  public MainViewModel_Factory(Provider<BottleExistUseCase> bottleExistUseCaseProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.bottleExistUseCaseProvider = bottleExistUseCaseProvider;
    this.addUpdateSipUseCaseProvider = addUpdateSipUseCaseProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The argument order must match newInstance and the MainViewModel constructor; because the
    // four types differ, a swap fails to compile.
    return newInstance(bottleExistUseCaseProvider.get(), addUpdateSipUseCaseProvider.get(), bottleRepositoryProvider.get(), locationRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<BottleExistUseCase> bottleExistUseCaseProvider,
      Provider<AddUpdateSipUseCase> addUpdateSipUseCaseProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MainViewModel_Factory(bottleExistUseCaseProvider, addUpdateSipUseCaseProvider, bottleRepositoryProvider, locationRepositoryProvider);
  }

  /**
   * Static, so a MainViewModel can be built from ready values without any Provider.
   */
  public static MainViewModel newInstance(BottleExistUseCase bottleExistUseCase,
      AddUpdateSipUseCase addUpdateSipUseCase, BottleRepository bottleRepository,
      LocationRepository locationRepository) {
    return new MainViewModel(bottleExistUseCase, addUpdateSipUseCase, bottleRepository, locationRepository);
  }
}
