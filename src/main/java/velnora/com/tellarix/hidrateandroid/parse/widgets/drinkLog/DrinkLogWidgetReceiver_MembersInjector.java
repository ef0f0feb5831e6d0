/*
 * Fills six fields of a DrinkLogWidgetReceiver from Dagger providers: a User, the bottle, day,
 * liquid and sip repositories, and a TrophyAnalyticsManager. The constructor and create keep the
 * six providers. injectMembers later pulls one value from each provider and routes it through a
 * static setter per field. The setters assign the receiver's fields directly, so those fields must
 * be visible in this package and not private.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog;

import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class DrinkLogWidgetReceiver_MembersInjector implements MembersInjector<DrinkLogWidgetReceiver> {
  /**
   * Providers are stored, not resolved: nothing is fetched until injectMembers runs, so each
   * injection sees what the provider yields at that time.
   */
  private final Provider<User> userProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  public DrinkLogWidgetReceiver_MembersInjector(Provider<User> userProvider,
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.userProvider = userProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  /**
   * Mirrors the constructor's argument order; each provider has its own type argument, so a
   * swapped pair fails to compile.
   */
  public static MembersInjector<DrinkLogWidgetReceiver> create(
      Provider<User> userProvider, Provider<BottleRepository> bottleRepositoryProvider,
      Provider<DayRepository> dayRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new DrinkLogWidgetReceiver_MembersInjector(userProvider, bottleRepositoryProvider, dayRepositoryProvider, liquidRepositoryProvider, sipRepositoryProvider, trophyAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(DrinkLogWidgetReceiver instance) {
    injectUser(instance, userProvider.get());
    injectBottleRepository(instance, bottleRepositoryProvider.get());
    injectDayRepository(instance, dayRepositoryProvider.get());
    injectLiquidRepository(instance, liquidRepositoryProvider.get());
    injectSipRepository(instance, sipRepositoryProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
  }

  /**
   * The static setters can be used on their own to supply values without providers; each one
   * overwrites its field, and a null argument is stored as is.
   */
  public static void injectUser(DrinkLogWidgetReceiver instance, User user) {
    instance.user = user;
  }

  public static void injectBottleRepository(DrinkLogWidgetReceiver instance,
      BottleRepository bottleRepository) {
    instance.bottleRepository = bottleRepository;
  }

  public static void injectDayRepository(DrinkLogWidgetReceiver instance,
      DayRepository dayRepository) {
    instance.dayRepository = dayRepository;
  }

  public static void injectLiquidRepository(DrinkLogWidgetReceiver instance,
      LiquidRepository liquidRepository) {
    instance.liquidRepository = liquidRepository;
  }

  public static void injectSipRepository(DrinkLogWidgetReceiver instance,
      SipRepository sipRepository) {
    instance.sipRepository = sipRepository;
  }

  public static void injectTrophyAnalyticsManager(DrinkLogWidgetReceiver instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }
}
