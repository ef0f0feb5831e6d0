/*
 * Exposes KeyModule's class-name string as a Dagger Factory. get and the static provide both
 * delegate to KeyModule.provide and reject a null result through checkNotNullFromProvides. create
 * hands out a single shared instance, which the nested holder class creates on first use.
 */
package velnora.com.tellarix.hidrateandroid.history.goal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GoalHistoryLogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoalHistoryLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
