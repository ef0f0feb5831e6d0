/*
 * Dagger factory that hands the context from its provider to DatabaseModule on every get() call;
 * it keeps no database instance of its own.
 */
package com.tellarix.persistence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Room database DatabaseModule opens on the application context.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<TellarixDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TellarixDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static TellarixDatabase provideDatabase(Context context) {
    // A null returned by DatabaseModule fails here with an exception instead of reaching the
    // object graph.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
