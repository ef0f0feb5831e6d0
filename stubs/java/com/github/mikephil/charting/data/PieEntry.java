// Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart, not served): a slice's
// value (its y) and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
