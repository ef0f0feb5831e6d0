/*
 * Supplies BottleExistUseCase instances to Dagger from a BottleRepository provider and a User
 * provider. Each get resolves both providers and calls newInstance, so every call builds a new use
 * case with the current values.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack;

import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class BottleExistUseCase_Factory implements Factory<BottleExistUseCase> {
  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<User> userProvider;

  public BottleExistUseCase_Factory(Provider<BottleRepository> bottleRepositoryProvider,
      Provider<User> userProvider) {
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.userProvider = userProvider;
  }

  @Override
  public BottleExistUseCase get() {
    // The repository comes first and the user second, matching the BottleExistUseCase constructor.
    return newInstance(bottleRepositoryProvider.get(), userProvider.get());
  }

  public static BottleExistUseCase_Factory create(
      Provider<BottleRepository> bottleRepositoryProvider, Provider<User> userProvider) {
    return new BottleExistUseCase_Factory(bottleRepositoryProvider, userProvider);
  }

  public static BottleExistUseCase newInstance(BottleRepository bottleRepository, User user) {
    return new BottleExistUseCase(bottleRepository, user);
  }
}
