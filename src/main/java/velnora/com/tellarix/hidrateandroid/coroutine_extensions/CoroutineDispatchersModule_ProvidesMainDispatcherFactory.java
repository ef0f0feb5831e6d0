/*
 * Dagger provision factory that exposes the main coroutine dispatcher, taken from a singleton
 * module object.
 */
package velnora.com.tellarix.hidrateandroid.coroutine_extensions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineDispatchersModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutineDispatchersModule_ProvidesMainDispatcherFactory create() {
    // Returns the one shared factory; the factory holds no state, so every caller can reuse it.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    // Asks the module again on each call, so nothing is cached here; the precondition throws if
    // the module returns null.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchersModule.INSTANCE.providesMainDispatcher());
  }

  // Holder idiom: this nested class is initialized, and the factory created, only when create()
  // first reads it.
  private static final class InstanceHolder {
    private static final CoroutineDispatchersModule_ProvidesMainDispatcherFactory INSTANCE = new CoroutineDispatchersModule_ProvidesMainDispatcherFactory();
  }
}
