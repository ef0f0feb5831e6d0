/*
 * Builds QuickAddWidgetWorker instances from the Context and WorkerParameters given at start time
 * plus three provided dependencies: the User, a LiquidRepository and a UserSettingsRepository. get
 * resolves the providers and hands everything to newInstance, the only caller of the worker
 * constructor here.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.UserSettingsRepository;

import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.parse.User;

public final class QuickAddWidgetWorker_Factory {
  private final Provider<User> userProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * Private; instances come only from create.
   */
  private QuickAddWidgetWorker_Factory(Provider<User> userProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userProvider = userProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  /**
   * Providers are queried on every call, so each new worker gets whatever the bindings return at
   * that moment.
   */
  public QuickAddWidgetWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, userProvider.get(), liquidRepositoryProvider.get(), userSettingsRepositoryProvider.get());
  }

  public static QuickAddWidgetWorker_Factory create(Provider<User> userProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new QuickAddWidgetWorker_Factory(userProvider, liquidRepositoryProvider, userSettingsRepositoryProvider);
  }

  /**
   * Unlike the drink-log factory, the User comes before the repositories here; the order must
   * match the QuickAddWidgetWorker constructor.
   */
  public static QuickAddWidgetWorker newInstance(Context context, WorkerParameters workerParams,
      User user, LiquidRepository liquidRepository,
      UserSettingsRepository userSettingsRepository) {
    return new QuickAddWidgetWorker(context, workerParams, user, liquidRepository, userSettingsRepository);
  }
}
