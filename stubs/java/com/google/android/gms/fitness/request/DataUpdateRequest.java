// Stand-in for Google Fit's DataUpdateRequest (com.google.android.gms:play-services-fitness, not
// served): new data points replacing those of their type within a time interval.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

public final class DataUpdateRequest {

    private final DataSet mDataSet;
    private final long mStartNanos;
    private final long mEndNanos;

    private DataUpdateRequest(DataSet dataSet, long startNanos, long endNanos) {
        mDataSet = dataSet;
        mStartNanos = startNanos;
        mEndNanos = endNanos;
    }

    public DataSet getDataSet() {
        return mDataSet;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private DataSet mDataSet;
        private long mStartNanos;
        private long mEndNanos;

        public Builder setDataSet(DataSet dataSet) {
            mDataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            mStartNanos = unit.toNanos(startTime);
            mEndNanos = unit.toNanos(endTime);
            return this;
        }

        public DataUpdateRequest build() {
            // Points of the data set lying outside the interval are not checked; Google Fit's
            // builder throws when a point falls outside it.
            if (mDataSet == null || mEndNanos < mStartNanos) throw new IllegalStateException("Need a data set and a time interval");
            return new DataUpdateRequest(mDataSet, mStartNanos, mEndNanos);
        }
    }
}
