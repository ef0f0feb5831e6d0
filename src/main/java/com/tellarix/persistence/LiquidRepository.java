package com.tellarix.persistence;

import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The liquids stored by the liquid sync, deprecated ones included, so old sips still find theirs.
 */
@Singleton
public class LiquidRepository {
    private final TellarixDatabase tellarixDatabase;

    @Inject
    public LiquidRepository(TellarixDatabase tellarixDatabase) {
        this.tellarixDatabase = tellarixDatabase;
    }

    public Single<List<TellarixLiquid>> getAllLiquids() {
        return tellarixDatabase.liquidDao().allLiquids();
    }
}
