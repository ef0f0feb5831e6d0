/*
 * Dagger factory that exposes the module's provides method as a Provider. Each get pulls a Context
 * from its provider and passes it, with the module, to the static helper. It caches nothing, so
 * every get builds a new AnalyticsManager.
 */
package velnora.com.tellarix.hidrateandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesAnalyticsManagerFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The Context is requested on every call, not once at construction.
    return providesAnalyticsManager(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsManagerFactory create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesAnalyticsManagerFactory(module, contextProvider);
  }

  public static AnalyticsManager providesAnalyticsManager(AnalyticsModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module method returns null, since the binding is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsManager(context));
  }
}
