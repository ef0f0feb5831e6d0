/*
 * Dagger provision factory that exposes the immediate variant of the main coroutine dispatcher,
 * taken from the module's singleton instance.
 */
package velnora.com.tellarix.hidrateandroid.coroutine_extensions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Forwards to the static provider, so the instance and static paths return the same value.
    return providesMainImmediateDispatcher();
  }

  public static CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainImmediateDispatcher() {
    // Each call goes back to the module instead of caching, and a null result from the module
    // makes the precondition throw.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchersModule.INSTANCE.providesMainImmediateDispatcher());
  }

  // The singleton is built lazily and thread-safely by class initialization the first time
  // create() touches this holder.
  private static final class InstanceHolder {
    private static final CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory INSTANCE = new CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory();
  }
}
