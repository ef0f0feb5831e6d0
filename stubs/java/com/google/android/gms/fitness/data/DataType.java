// Stand-in for Google Fit's DataType (com.google.android.gms:play-services-fitness, not served): a kind
// of fitness data, the one field it carries and the OAuth scope area (activity, nutrition) that
// guards it. An aggregate type is read as the totals of its base type.
package com.google.android.gms.fitness.data;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType TYPE_HYDRATION =
            new DataType("com.google.hydration", "nutrition", Field.FIELD_VOLUME);
    public static final DataType AGGREGATE_HYDRATION =
            new DataType("com.google.hydration", "nutrition", Field.FIELD_VOLUME);

    private final String mName;
    private final String mScopeArea;
    private final Field mField;

    private DataType(String name, String scopeArea, Field field) {
        mName = name;
        mScopeArea = scopeArea;
        mField = field;
    }

    public String getName() {
        return mName;
    }

    public String getScopeArea() {
        return mScopeArea;
    }

    public Field getField() {
        return mField;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataType && ((DataType) o).mName.equals(mName);
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }
}
