/*
 * Hands Dagger the dispatcher that CoroutineDispatchersModule's providesIoDispatcher returns; get
 * and the static method both go straight to the module object, so each request asks the module
 * again.
 */
package velnora.com.tellarix.hidrateandroid.coroutine_extensions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineDispatchersModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static CoroutineDispatchersModule_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    // A null from the module fails here with a NullPointerException rather than reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchersModule.INSTANCE.providesIoDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatchersModule_ProvidesIoDispatcherFactory INSTANCE = new CoroutineDispatchersModule_ProvidesIoDispatcherFactory();
  }
}
