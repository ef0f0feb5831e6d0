/*
 * Hands KeyModule's HistoryMonthViewModel key string to Dagger through one shared, stateless
 * factory object. get and the static provide both return that string.
 */
package velnora.com.tellarix.hidrateandroid.history.month;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on the first call, so the single instance is created lazily,
    // and concurrent first calls still see one object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws NullPointerException if KeyModule.provide returns null, rather than adding null
    // to the key set.
    return Preconditions.checkNotNullFromProvides(HistoryMonthViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryMonthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
