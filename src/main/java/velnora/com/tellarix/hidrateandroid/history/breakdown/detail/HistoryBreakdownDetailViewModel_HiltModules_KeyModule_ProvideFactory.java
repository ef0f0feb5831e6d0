/*
 * Exposes KeyModule.provide's key string as a Dagger Factory through one shared instance.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the instance is created lazily and
    // thread-safely by JVM class loading.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide returns null.
    return Preconditions.checkNotNullFromProvides(HistoryBreakdownDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryBreakdownDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
