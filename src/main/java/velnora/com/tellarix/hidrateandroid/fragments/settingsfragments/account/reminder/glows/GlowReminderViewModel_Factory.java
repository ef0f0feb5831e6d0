/*
 * Creates GlowReminderViewModel instances for Dagger from five providers: the Application, the
 * User, a BottleRepository, an RxBLEBottleConnectionManager and an RxBLEConnectCoordinator. The
 * constructor and create only store the providers, so nothing is resolved until get runs. get
 * takes one value from each provider and passes them to newInstance, which calls the view model
 * constructor directly. newInstance can also build a view model by hand from explicit arguments.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows;

import android.app.Application;

import com.tellarix.persistence.BottleRepository;

import dagger.internal.Factory;

import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class GlowReminderViewModel_Factory implements Factory<GlowReminderViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<User> userProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider;

  private final Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider;

  public GlowReminderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<User> userProvider, Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider) {
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.rxBLEBottleConnectionManagerProvider = rxBLEBottleConnectionManagerProvider;
    this.rxBLEConnectCoordinatorProvider = rxBLEConnectCoordinatorProvider;
  }

  @Override
  public GlowReminderViewModel get() {
    // The providers are called in constructor-argument order, so any side effects run in that
    // order. Each call to get resolves all five again, and whether that yields new objects depends
    // on each provider's scope.
    return newInstance(applicationProvider.get(), userProvider.get(), bottleRepositoryProvider.get(), rxBLEBottleConnectionManagerProvider.get(), rxBLEConnectCoordinatorProvider.get());
  }

  /**
   * Static entry point for generated components; it does the same as calling the constructor.
   */
  public static GlowReminderViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<User> userProvider, Provider<BottleRepository> bottleRepositoryProvider,
      Provider<RxBLEBottleConnectionManager> rxBLEBottleConnectionManagerProvider,
      Provider<RxBLEConnectCoordinator> rxBLEConnectCoordinatorProvider) {
    return new GlowReminderViewModel_Factory(applicationProvider, userProvider, bottleRepositoryProvider, rxBLEBottleConnectionManagerProvider, rxBLEConnectCoordinatorProvider);
  }

  public static GlowReminderViewModel newInstance(Application application, User user,
      BottleRepository bottleRepository,
      RxBLEBottleConnectionManager rxBLEBottleConnectionManager,
      RxBLEConnectCoordinator rxBLEConnectCoordinator) {
    return new GlowReminderViewModel(application, user, bottleRepository, rxBLEBottleConnectionManager, rxBLEConnectCoordinator);
  }
}
