/*
 * Builds ChallengeDetailsViewModel instances for Dagger. The create method stores four providers,
 * and each get call pulls one fresh value from every provider and passes them to newInstance in
 * constructor order. Nothing is cached here, so every get yields a new view model. Any sharing of
 * the application, user, social service manager or dispatcher depends on how their own providers
 * are scoped.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails;

import android.app.Application;

import com.tellarix.networking.managers.SocialServiceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.parse.User;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChallengeDetailsViewModel_Factory implements Factory<ChallengeDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<User> userProvider;

  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Private so that instances come only from create; the providers are stored as given, with no
   * null checks.
   */
  private ChallengeDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<User> userProvider, Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.socialServiceManagerProvider = socialServiceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChallengeDetailsViewModel get() {
    // Argument order must match the view model constructor: application, user, social service
    // manager, then dispatcher.
    return newInstance(applicationProvider.get(), userProvider.get(), socialServiceManagerProvider.get(), dispatcherProvider.get());
  }

  public static ChallengeDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<User> userProvider, Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ChallengeDetailsViewModel_Factory(applicationProvider, userProvider, socialServiceManagerProvider, dispatcherProvider);
  }

  public static ChallengeDetailsViewModel newInstance(Application application, User user,
      SocialServiceManager socialServiceManager, CoroutineDispatcher dispatcher) {
    return new ChallengeDetailsViewModel(application, user, socialServiceManager, dispatcher);
  }
}
