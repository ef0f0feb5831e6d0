/*
 * Supplies BottleConnectionStatusObserver instances for Dagger injection. get reads a Context from
 * the stored provider each time and hands it to newInstance, which constructs a fresh observer, so
 * repeated calls never share one. create only wraps the provider.
 */
package velnora.com.tellarix.hidrateandroid.ble.status;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottleConnectionStatusObserver_Factory implements Factory<BottleConnectionStatusObserver> {
    private final Provider<Context> contextProvider;

    public BottleConnectionStatusObserver_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BottleConnectionStatusObserver get() {
        return newInstance(contextProvider.get());
    }

    public static BottleConnectionStatusObserver_Factory create(Provider<Context> contextProvider) {
        return new BottleConnectionStatusObserver_Factory(contextProvider);
    }

    public static BottleConnectionStatusObserver newInstance(Context context) {
        return new BottleConnectionStatusObserver(context);
    }
}
