/*
 * Implements the drink-log worker factory by forwarding each create call to a
 * DrinkLogWidgetWorker_Factory, which supplies the repositories and user itself.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.drinkLog;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DrinkLogWidgetWorker_AssistedFactory_Impl implements DrinkLogWidgetWorker_AssistedFactory {
  private final DrinkLogWidgetWorker_Factory delegateFactory;

  DrinkLogWidgetWorker_AssistedFactory_Impl(DrinkLogWidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DrinkLogWidgetWorker create(Context context, WorkerParameters workerParams) {
    // Only the two runtime arguments pass through; the delegate fetches every other dependency at
    // this moment.
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Wraps one shared instance, so every get on the returned provider hands back the same factory
   * object.
   */
  public static Provider<DrinkLogWidgetWorker_AssistedFactory> create(
      DrinkLogWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DrinkLogWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DrinkLogWidgetWorker_AssistedFactory> createFactoryProvider(
      DrinkLogWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DrinkLogWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}
