// Stand-in for Google Fit's DataDeleteRequest (com.google.android.gms:play-services-fitness, not
// served): the data points of some types within a time interval, to delete.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataDeleteRequest {

    private final List<DataType> mDataTypes;
    private final long mStartNanos;
    private final long mEndNanos;

    private DataDeleteRequest(List<DataType> dataTypes, long startNanos, long endNanos) {
        mDataTypes = dataTypes;
        mStartNanos = startNanos;
        mEndNanos = endNanos;
    }

    public List<DataType> getDataTypes() {
        return mDataTypes;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndNanos, TimeUnit.NANOSECONDS);
    }

    public static final class Builder {
        private final List<DataType> mDataTypes = new ArrayList<>();
        private long mStartNanos;
        private long mEndNanos;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            mStartNanos = unit.toNanos(startTime);
            mEndNanos = unit.toNanos(endTime);
            return this;
        }

        public Builder addDataType(DataType dataType) {
            mDataTypes.add(dataType);
            return this;
        }

        public DataDeleteRequest build() {
            // Builds even when no data type was added; Google Fit's builder throws
            // IllegalStateException unless the request names some data to delete.
            if (mEndNanos < mStartNanos) throw new IllegalStateException("Need a time interval");
            return new DataDeleteRequest(mDataTypes, mStartNanos, mEndNanos);
        }
    }
}
