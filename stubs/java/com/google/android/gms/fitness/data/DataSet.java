// Stand-in for Google Fit's DataSet (com.google.android.gms:play-services-fitness, not served): data
// points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataSource mDataSource;
    private final List<DataPoint> mDataPoints;

    DataSet(DataSource dataSource, List<DataPoint> dataPoints) {
        mDataSource = dataSource;
        mDataPoints = Collections.unmodifiableList(new ArrayList<>(dataPoints));
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public List<DataPoint> getDataPoints() {
        return mDataPoints;
    }

    public static final class Builder {
        private final DataSource mDataSource;
        private final List<DataPoint> mDataPoints = new ArrayList<>();

        private Builder(DataSource dataSource) {
            mDataSource = dataSource;
        }

        public Builder add(DataPoint dataPoint) {
            // Only the data type is compared; Google Fit's builder also rejects a point from a
            // different data source.
            if (!dataPoint.getDataType().equals(mDataSource.getDataType())) {
                throw new IllegalArgumentException("Data point of another data type");
            }
            mDataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            return new DataSet(mDataSource, mDataPoints);
        }
    }
}
