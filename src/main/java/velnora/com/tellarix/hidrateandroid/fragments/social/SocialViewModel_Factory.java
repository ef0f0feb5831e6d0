/*
 * Builds SocialViewModel instances for the dependency graph. create keeps five providers; get
 * draws one value from each and passes them, in constructor order, to newInstance, which calls the
 * SocialViewModel constructor. newInstance can also be used with plain values to build one
 * directly.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social;

import android.app.Application;

import com.tellarix.networking.managers.SocialServiceManager;
import com.tellarix.persistence.DayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.parse.User;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SocialViewModel_Factory implements Factory<SocialViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<User> userProvider;

  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  // Supplies the CoroutineDispatcher handed to the view model as its last constructor argument.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  // Private so instances come only from create; storing the providers here triggers no
  // construction.
  private SocialViewModel_Factory(Provider<Application> applicationProvider,
      Provider<User> userProvider, Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.socialServiceManagerProvider = socialServiceManagerProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SocialViewModel get() {
    return newInstance(applicationProvider.get(), userProvider.get(), socialServiceManagerProvider.get(), dayRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SocialViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<User> userProvider, Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SocialViewModel_Factory(applicationProvider, userProvider, socialServiceManagerProvider, dayRepositoryProvider, dispatcherProvider);
  }

  // Argument order must match the SocialViewModel constructor; no values are checked here, so
  // nulls pass straight through.
  public static SocialViewModel newInstance(Application application, User user,
      SocialServiceManager socialServiceManager, DayRepository dayRepository,
      CoroutineDispatcher dispatcher) {
    return new SocialViewModel(application, user, socialServiceManager, dayRepository, dispatcher);
  }
}
