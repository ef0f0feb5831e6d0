/*
 * Supplies an RxBleClient through Dagger's Factory interface by taking a Context from the injected
 * provider and passing it to RxBleClientModule.INSTANCE.
 */
package velnora.com.tellarix.hidrateandroid.models;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxBleClientModule_ProvideRxBleClientFactory implements Factory<RxBleClient> {
  private final Provider<Context> contextProvider;

  public RxBleClientModule_ProvideRxBleClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RxBleClient get() {
    // Resolves the Context on every call rather than at construction, so the provider is queried
    // only when a client is requested.
    return provideRxBleClient(contextProvider.get());
  }

  public static RxBleClientModule_ProvideRxBleClientFactory create(
      Provider<Context> contextProvider) {
    return new RxBleClientModule_ProvideRxBleClientFactory(contextProvider);
  }

  public static RxBleClient provideRxBleClient(Context context) {
    // Dagger's precondition check throws a NullPointerException if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(RxBleClientModule.INSTANCE.provideRxBleClient(context));
  }
}
