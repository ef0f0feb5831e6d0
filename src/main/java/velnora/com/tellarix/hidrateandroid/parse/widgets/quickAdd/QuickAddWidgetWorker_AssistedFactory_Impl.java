/*
 * Implements the quick-add worker factory by forwarding each create call to a
 * QuickAddWidgetWorker_Factory, which supplies the user and repositories itself.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets.quickAdd;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class QuickAddWidgetWorker_AssistedFactory_Impl implements QuickAddWidgetWorker_AssistedFactory {
  private final QuickAddWidgetWorker_Factory delegateFactory;

  QuickAddWidgetWorker_AssistedFactory_Impl(QuickAddWidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public QuickAddWidgetWorker create(Context context, WorkerParameters workerParams) {
    // Only the two runtime arguments pass through; the delegate fetches the user and both
    // repositories at this moment.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<QuickAddWidgetWorker_AssistedFactory> create(
      QuickAddWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new QuickAddWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapped single instance as create, typed as Dagger's own Provider interface rather than
   * the javax.inject one.
   */
  public static dagger.internal.Provider<QuickAddWidgetWorker_AssistedFactory> createFactoryProvider(
      QuickAddWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new QuickAddWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}
