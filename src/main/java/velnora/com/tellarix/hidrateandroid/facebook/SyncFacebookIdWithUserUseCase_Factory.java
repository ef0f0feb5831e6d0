/*
 * Dagger factory for SyncFacebookIdWithUserUseCase: it holds providers for the Parse service
 * manager and the User, resolves both again on each get, and builds the use case through
 * newInstance.
 */
package velnora.com.tellarix.hidrateandroid.facebook;

import com.tellarix.networking.managers.ParseObjectServiceManager;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class SyncFacebookIdWithUserUseCase_Factory implements Factory<SyncFacebookIdWithUserUseCase> {
  private final Provider<ParseObjectServiceManager> tellarixParseServiceManagerProvider;

  private final Provider<User> userProvider;

  public SyncFacebookIdWithUserUseCase_Factory(
      Provider<ParseObjectServiceManager> tellarixParseServiceManagerProvider,
      Provider<User> userProvider) {
    this.tellarixParseServiceManagerProvider = tellarixParseServiceManagerProvider;
    this.userProvider = userProvider;
  }

  @Override
  public SyncFacebookIdWithUserUseCase get() {
    // The providers are read in constructor-argument order on every call, so unscoped bindings
    // yield new objects for each use case.
    return newInstance(tellarixParseServiceManagerProvider.get(), userProvider.get());
  }

  public static SyncFacebookIdWithUserUseCase_Factory create(
      Provider<ParseObjectServiceManager> tellarixParseServiceManagerProvider,
      Provider<User> userProvider) {
    return new SyncFacebookIdWithUserUseCase_Factory(tellarixParseServiceManagerProvider, userProvider);
  }

  /**
   * A static entry that skips the providers, letting callers build the use case from instances
   * they already hold.
   */
  public static SyncFacebookIdWithUserUseCase newInstance(
      ParseObjectServiceManager tellarixParseServiceManager, User user) {
    return new SyncFacebookIdWithUserUseCase(tellarixParseServiceManager, user);
  }
}
