/*
 * Builds TrophiesViewModel instances in two steps. First, newInstance passes the application and
 * the service manager to the constructor. Then get sets the share-generator field through the
 * members injector's static helper. Each get call makes a new view model and reads all three
 * providers afresh.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.trophyDetails;

import android.app.Application;

import com.tellarix.networking.managers.TellarixServiceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrophiesViewModel_Factory implements Factory<TrophiesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider;

  private TrophiesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    this.applicationProvider = applicationProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.trophyDetailShareGeneratorProvider = trophyDetailShareGeneratorProvider;
  }

  @Override
  public TrophiesViewModel get() {
    // The share generator is a field, not a constructor argument, so it can only be set after
    // construction, and this order is fixed. A view model made through newInstance alone gets no
    // share generator from this class.
    TrophiesViewModel newInstance = newInstance(applicationProvider.get(), tellarixServiceManagerProvider.get());
    TrophiesViewModel_MembersInjector.injectTrophyDetailShareGenerator(newInstance, trophyDetailShareGeneratorProvider.get());
    return newInstance;
  }

  public static TrophiesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<TrophyDetailShareGenerator> trophyDetailShareGeneratorProvider) {
    return new TrophiesViewModel_Factory(applicationProvider, tellarixServiceManagerProvider, trophyDetailShareGeneratorProvider);
  }

  public static TrophiesViewModel newInstance(Application application,
      TellarixServiceManager tellarixServiceManager) {
    return new TrophiesViewModel(application, tellarixServiceManager);
  }
}
