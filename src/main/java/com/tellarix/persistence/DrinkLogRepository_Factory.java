/*
 * Dagger factory that builds a DrinkLogRepository from four providers: the bottle repository, the
 * sips-for-date use case, the liquid repository and the sip repository. create stores the
 * providers, and get reads each once per call and passes the values to newInstance, which calls
 * the constructor in that same order.
 */
package com.tellarix.persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrinkLogRepository_Factory implements Factory<DrinkLogRepository> {

  private final Provider<BottleRepository> bottleRepositoryProvider;

  /**
   * Supplies the GetSipsForDateUseCase given as the second constructor argument. That use case is
   * itself built by its own factory from a DayRepository and a SipRepository.
   */
  private final Provider<GetSipsForDateUseCase> getSipsForTodayUseCaseProvider;

  private final Provider<LiquidRepository> liquidRepositoryProvider;

  private final Provider<SipRepository> sipRepositoryProvider;

  public DrinkLogRepository_Factory(Provider<BottleRepository> bottleRepositoryProvider,
      Provider<GetSipsForDateUseCase> getSipsForTodayUseCaseProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider) {
    this.bottleRepositoryProvider = bottleRepositoryProvider;
    this.getSipsForTodayUseCaseProvider = getSipsForTodayUseCaseProvider;
    this.liquidRepositoryProvider = liquidRepositoryProvider;
    this.sipRepositoryProvider = sipRepositoryProvider;
  }

  @Override
  public DrinkLogRepository get() {
    // Every call makes a new DrinkLogRepository. Since the four parameter types all differ,
    // passing them out of order fails to compile.
    return newInstance(bottleRepositoryProvider.get(), getSipsForTodayUseCaseProvider.get(), liquidRepositoryProvider.get(), sipRepositoryProvider.get());
  }

  public static DrinkLogRepository_Factory create(
      Provider<BottleRepository> bottleRepositoryProvider,
      Provider<GetSipsForDateUseCase> getSipsForTodayUseCaseProvider,
      Provider<LiquidRepository> liquidRepositoryProvider,
      Provider<SipRepository> sipRepositoryProvider) {
    return new DrinkLogRepository_Factory(bottleRepositoryProvider, getSipsForTodayUseCaseProvider, liquidRepositoryProvider, sipRepositoryProvider);
  }

  public static DrinkLogRepository newInstance(BottleRepository bottleRepository,
      GetSipsForDateUseCase getSipsForTodayUseCase, LiquidRepository liquidRepository,
      SipRepository sipRepository) {
    return new DrinkLogRepository(bottleRepository, getSipsForTodayUseCase, liquidRepository, sipRepository);
  }
}
