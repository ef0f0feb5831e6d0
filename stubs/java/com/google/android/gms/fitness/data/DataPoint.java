// Stand-in for Google Fit's DataPoint (com.google.android.gms:play-services-fitness, not served): one
// timestamped value of a data source's type.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * Holds a single value for its type's one field, matched by identity: getValue and setField throw
 * IllegalArgumentException for any other field. Build throws IllegalStateException without
 * setField. An unset timestamp stays 0.
 */
public final class DataPoint {

    private final DataSource mDataSource;
    private final long mTimestampNanos;
    private final Value mValue;

    DataPoint(DataSource dataSource, long timestampNanos, Value value) {
        mDataSource = dataSource;
        mTimestampNanos = timestampNanos;
        mValue = value;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public DataType getDataType() {
        return mDataSource.getDataType();
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(mTimestampNanos, TimeUnit.NANOSECONDS);
    }

    public Value getValue(Field field) {
        if (field != getDataType().getField()) throw new IllegalArgumentException("No field " + field.getName());
        return mValue;
    }

    public static final class Builder {
        private final DataSource mDataSource;
        private long mTimestampNanos;
        private Value mValue;

        private Builder(DataSource dataSource) {
            mDataSource = dataSource;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            mTimestampNanos = unit.toNanos(timestamp);
            return this;
        }

        public Builder setField(Field field, float value) {
            if (field != mDataSource.getDataType().getField()) {
                throw new IllegalArgumentException("No field " + field.getName());
            }
            mValue = new Value(field.getFormat(), value);
            return this;
        }

        public DataPoint build() {
            if (mValue == null) throw new IllegalStateException("Data point has no value");
            return new DataPoint(mDataSource, mTimestampNanos, mValue);
        }
    }
}
