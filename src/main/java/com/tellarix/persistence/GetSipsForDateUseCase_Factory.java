/*
 * Dagger factory that builds a GetSipsForDateUseCase from a DayRepository and a SipRepository.
 * Both are read from their providers on each get and passed on to newInstance, which calls the
 * constructor.
 */
package com.tellarix.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSipsForDateUseCase_Factory implements Factory<GetSipsForDateUseCase> {

  private final Provider<DayRepository> dayRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  public GetSipsForDateUseCase_Factory(Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider) {
    this.dayRepositoryProvider = dayRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public GetSipsForDateUseCase get() {
    // Each call yields a new use case. The repositories it receives are whatever the providers
    // return, whether shared or not.
    return newInstance(dayRepositoryProvider.get(), sipRepositoryProvider.get());
  }

  public static GetSipsForDateUseCase_Factory create(Provider<DayRepository> dayRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider) {
    return new GetSipsForDateUseCase_Factory(dayRepositoryProvider, sipRepositoryProvider);
  }

  public static GetSipsForDateUseCase newInstance(DayRepository dayRepository,
      SipRepository sipRepository) {
    return new GetSipsForDateUseCase(dayRepository, sipRepository);
  }
}
