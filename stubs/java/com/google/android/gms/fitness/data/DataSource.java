// Stand-in for Google Fit's DataSource (com.google.android.gms:play-services-fitness, not served): the
// app stream data points are written to.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {

    public static final int TYPE_RAW = 0;

    private final String mPackageName;
    private final DataType mDataType;
    private final int mType;
    private final String mStreamName;

    private DataSource(Builder builder) {
        mPackageName = builder.mPackageName;
        mDataType = builder.mDataType;
        mType = builder.mType;
        mStreamName = builder.mStreamName;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public static final class Builder {
        private String mPackageName;
        private DataType mDataType;
        /**
         * Defaults to TYPE_RAW, so build works without setType; Google Fit's builder throws
         * IllegalStateException unless a data source type was set.
         */
        private int mType = TYPE_RAW;
        private String mStreamName = "";

        public Builder setAppPackageName(Context context) {
            mPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            mDataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            mStreamName = streamName;
            return this;
        }

        public DataSource build() {
            if (mDataType == null) throw new IllegalStateException("Must set data type");
            return new DataSource(this);
        }
    }
}
