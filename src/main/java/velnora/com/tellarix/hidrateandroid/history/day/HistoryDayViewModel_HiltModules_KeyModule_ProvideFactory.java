/*
 * Wraps KeyModule's class-name string as a Dagger Factory. Both get and the static provide call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws if it is
 * null. create returns one shared instance, which the nested holder class builds on first access.
 */
package velnora.com.tellarix.hidrateandroid.history.day;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HistoryDayViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryDayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
