/*
 * Builds UserMessageViewModel instances from six dependencies: a coroutine dispatcher, a bottle
 * repository, a bottle glow use case and three service managers. The factory holds one provider
 * per dependency. Each get() call asks every provider for a value and passes the values, in
 * constructor order, to newInstance, which calls the view model's constructor. The static
 * newInstance also lets callers that already hold the six objects skip the providers entirely.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages;

import com.tellarix.networking.managers.GoogleApiManager;
import com.tellarix.networking.managers.TellarixServiceManager;
import com.tellarix.networking.managers.SocialServiceManager;
import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.fragments.ChangeBottleGlowUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserMessageViewModel_Factory implements Factory<UserMessageViewModel> {
  /**
   * The dispatcher is handed to the view model as is. Which thread pool it names is decided
   * wherever the CoroutineDispatcher binding is declared.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<ChangeBottleGlowUseCase> changeBottleGlowUseCaseProvider;

  private final Provider<TellarixServiceManager> tellarixServiceManagerProvider;

  private final Provider<SocialServiceManager> socialServiceManagerProvider;

  private final Provider<GoogleApiManager> googleApiManagerProvider;

  public UserMessageViewModel_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<ChangeBottleGlowUseCase> changeBottleGlowUseCaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<GoogleApiManager> googleApiManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.changeBottleGlowUseCaseProvider = changeBottleGlowUseCaseProvider;
    this.tellarixServiceManagerProvider = tellarixServiceManagerProvider;
    this.socialServiceManagerProvider = socialServiceManagerProvider;
    this.googleApiManagerProvider = googleApiManagerProvider;
  }

  @Override
  public UserMessageViewModel get() {
    // The providers are read left to right in constructor order. Each call builds a new view model
    // and the factory keeps no reference to it, so any reuse across configuration changes has to
    // come from whatever stores the returned object.
    return newInstance(dispatcherProvider.get(), bottleRepositoryProvider.get(), changeBottleGlowUseCaseProvider.get(), tellarixServiceManagerProvider.get(), socialServiceManagerProvider.get(), googleApiManagerProvider.get());
  }

  /**
   * This static entry point does the same work as the constructor. It returns a new factory on
   * every call, and the factory is not shared.
   */
  public static UserMessageViewModel_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<ChangeBottleGlowUseCase> changeBottleGlowUseCaseProvider,
      Provider<TellarixServiceManager> tellarixServiceManagerProvider,
      Provider<SocialServiceManager> socialServiceManagerProvider,
      Provider<GoogleApiManager> googleApiManagerProvider) {
    return new UserMessageViewModel_Factory(dispatcherProvider, bottleRepositoryProvider, changeBottleGlowUseCaseProvider, tellarixServiceManagerProvider, socialServiceManagerProvider, googleApiManagerProvider);
  }

  /**
   * The argument order must match UserMessageViewModel's constructor. If a parameter is added or
   * reordered there, this signature, the call in get() and the create and constructor parameter
   * lists must all change together.
   */
  public static UserMessageViewModel newInstance(CoroutineDispatcher dispatcher,
      BottleRepository bottleRepository, ChangeBottleGlowUseCase changeBottleGlowUseCase,
      TellarixServiceManager tellarixServiceManager, SocialServiceManager socialServiceManager,
      GoogleApiManager googleApiManager) {
    return new UserMessageViewModel(dispatcher, bottleRepository, changeBottleGlowUseCase, tellarixServiceManager, socialServiceManager, googleApiManager);
  }
}
