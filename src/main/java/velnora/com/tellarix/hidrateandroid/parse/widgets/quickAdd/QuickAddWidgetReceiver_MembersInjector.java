/*
 * Fills five fields of a QuickAddWidgetReceiver from Dagger providers held since construction: a
 * User, the liquid and user-settings repositories, a BillingRepository and a
 * TrophyAnalyticsManager. injectMembers pulls one value per provider and passes each to a static
 * setter. Each setter assigns the receiver's field directly, which requires those fields to be
 * accessible from this package.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd;

import com.tellarix.iap.BillingRepository;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.MembersInjector;

import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager;
import velnora.com.tellarix.hidrateandroid.parse.User;

import javax.inject.Provider;

public final class QuickAddWidgetReceiver_MembersInjector implements MembersInjector<QuickAddWidgetReceiver> {
  /**
   * Each provider is kept unresolved until injectMembers, so every injection gets the value the
   * provider returns at that time rather than one fixed at construction.
   */
  private final Provider<User> userProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider;

  public QuickAddWidgetReceiver_MembersInjector(Provider<User> userProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    this.userProvider = userProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.trophyAnalyticsManagerProvider = trophyAnalyticsManagerProvider;
  }

  /**
   * Takes the same argument order as the constructor, which it simply calls.
   */
  public static MembersInjector<QuickAddWidgetReceiver> create(Provider<User> userProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<TrophyAnalyticsManager> trophyAnalyticsManagerProvider) {
    return new QuickAddWidgetReceiver_MembersInjector(userProvider, liquidRepositoryProvider, userSettingsRepositoryProvider, billingRepositoryProvider, trophyAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(QuickAddWidgetReceiver instance) {
    injectUser(instance, userProvider.get());
    injectLiquidRepository(instance, liquidRepositoryProvider.get());
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectTrophyAnalyticsManager(instance, trophyAnalyticsManagerProvider.get());
  }

  /**
   * Sets only the user field and touches no other, so callers who need full setup must call every
   * setter or use injectMembers.
   */
  public static void injectUser(QuickAddWidgetReceiver instance, User user) {
    instance.user = user;
  }

  public static void injectLiquidRepository(QuickAddWidgetReceiver instance,
      LiquidRepository liquidRepository) {
    instance.liquidRepository = liquidRepository;
  }

  public static void injectUserSettingsRepository(QuickAddWidgetReceiver instance,
      UserSettingsRepository userSettingsRepository) {
    instance.userSettingsRepository = userSettingsRepository;
  }

  /**
   * Like the other setters, this one works without providers and overwrites any earlier value,
   * nulls included.
   */
  public static void injectBillingRepository(QuickAddWidgetReceiver instance,
      BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }

  public static void injectTrophyAnalyticsManager(QuickAddWidgetReceiver instance,
      TrophyAnalyticsManager trophyAnalyticsManager) {
    instance.trophyAnalyticsManager = trophyAnalyticsManager;
  }
}
