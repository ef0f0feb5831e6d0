/*
 * Builds BillingRepository instances for dependency injection by taking a Context from the
 * supplied provider and passing it to the repository constructor.
 */
package com.tellarix.iap;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingRepository_Factory implements Factory<BillingRepository> {
  private final Provider<Context> applicationProvider;

  public BillingRepository_Factory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingRepository get() {
    // Each call builds a new repository and asks the provider for the context again.
    return newInstance(this.applicationProvider.get());
  }

  public static BillingRepository_Factory create(Provider<Context> applicationProvider) {
    return new BillingRepository_Factory(applicationProvider);
  }

  public static BillingRepository newInstance(Context application) {
    return new BillingRepository(application);
  }
}
