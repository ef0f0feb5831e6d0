// Stand-in for Google Fit's Value (com.google.android.gms:play-services-fitness, not served): one
// field's value in a data point.
package com.google.android.gms.fitness.data;

public final class Value {

    private final int mFormat;
    private final float mValue;

    Value(int format, float value) {
        mFormat = format;
        // A float given for an int field is rounded; Google Fit's Value throws
        // IllegalStateException when a float is set on an int field.
        mValue = format == Field.FORMAT_INT32 ? Math.round(value) : value;
    }

    public int asInt() {
        if (mFormat != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        return (int) mValue;
    }

    public float asFloat() {
        if (mFormat != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        return mValue;
    }

    @Override
    public String toString() {
        return mFormat == Field.FORMAT_INT32 ? String.valueOf((int) mValue) : String.valueOf(mValue);
    }
}
