/*
 * Builds DrinkLogWidgetWorker instances by combining the Context and WorkerParameters known only
 * when the worker is started with five dependencies held as providers: the day, sip, liquid and
 * bottle repositories and the User. get resolves each provider and passes everything to
 * newInstance, which is the single place here that calls the worker constructor.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.tellarix.persistence.BottleRepository;
import com.tellarix.persistence.DayRepository;
import com.tellarix.persistence.LiquidRepository;
import com.tellarix.persistence.SipRepository;

import dagger.internal.Provider;

import velnora.com.tellarix.hidrateandroid.parse.User;

public final class DrinkLogWidgetWorker_Factory {
  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<BottleRepository> bottleRepositoryProvider;

  private final Provider<User> userProvider;

  private DrinkLogWidgetWorker_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider, Provider<User> userProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.userProvider = userProvider;
  }

  /**
   * Each call asks all five providers again, so two workers built here may or may not share the
   * same dependency objects, depending on how those providers are bound.
   */
  public DrinkLogWidgetWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, dayRepositoryProvider.get(), sipRepositoryProvider.get(), liquidRepositoryProvider.get(), bottleRepositoryProvider.get(), userProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static DrinkLogWidgetWorker_Factory create(Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<BottleRepository> bottleRepositoryProvider, Provider<User> userProvider) {
    return new DrinkLogWidgetWorker_Factory(dayRepositoryProvider, sipRepositoryProvider, liquidRepositoryProvider, bottleRepositoryProvider, userProvider);
  }

  /**
   * Argument order must match the DrinkLogWidgetWorker constructor exactly: context and parameters
   * first, then the day, sip, liquid and bottle repositories and the user.
   */
  public static DrinkLogWidgetWorker newInstance(Context appContext, WorkerParameters workerParams,
      DayRepository dayRepository, SipRepository sipRepository, LiquidRepository liquidRepository,
      BottleRepository bottleRepository, User user) {
    return new DrinkLogWidgetWorker(appContext, workerParams, dayRepository, sipRepository, liquidRepository, bottleRepository, user);
  }
}
