// Stand-in for Google Fit's HistoryClient (com.google.android.gms:play-services-fitness, not served):
// the fitness history, held in memory. Inserted points are kept; a daily total sums today's points
// of a type; an update replaces the points of its type in its interval; a delete removes them.
// Every call completes at once.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All points live in one synchronized list; readDailyTotal locks it while iterating. Types match
 * by name, so an aggregate type totals its base type's points. Update and delete remove that
 * type's points timed inside their interval, both ends inclusive, and update then adds its data
 * set's points.
 */
public class HistoryClient {

    private final List<DataPoint> mPoints = Collections.synchronizedList(new ArrayList<>());

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        mPoints.addAll(dataSet.getDataPoints());
        return Tasks.forResult(null);
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        DataType type = request.getDataSet().getDataSource().getDataType();
        remove(type, request.getStartTime(TimeUnit.NANOSECONDS), request.getEndTime(TimeUnit.NANOSECONDS));
        mPoints.addAll(request.getDataSet().getDataPoints());
        return Tasks.forResult(null);
    }

    public Task<Void> deleteData(DataDeleteRequest request) {
        for (DataType type : request.getDataTypes()) {
            remove(type, request.getStartTime(TimeUnit.NANOSECONDS), request.getEndTime(TimeUnit.NANOSECONDS));
        }
        return Tasks.forResult(null);
    }

    /** Today's (local midnight to midnight) total of the type: one point, or none without data. */
    public Task<DataSet> readDailyTotal(DataType type) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        long end = day.getTimeInMillis();

        DataSource source = new DataSource.Builder().setDataType(type).build();
        float total = 0f;
        boolean any = false;
        synchronized (mPoints) {
            for (DataPoint point : mPoints) {
                long time = point.getTimestamp(TimeUnit.MILLISECONDS);
                if (point.getDataType().equals(type) && time >= start && time < end) {
                    Value value = point.getValue(type.getField());
                    total += type.getField().getFormat() == Field.FORMAT_INT32 ? value.asInt() : value.asFloat();
                    any = true;
                }
            }
        }
        DataSet.Builder result = DataSet.builder(source);
        if (any) {
            result.add(DataPoint.builder(source).setTimestamp(start, TimeUnit.MILLISECONDS)
                    .setField(type.getField(), total).build());
        }
        return Tasks.forResult(result.build());
    }

    private void remove(DataType type, long startNanos, long endNanos) {
        synchronized (mPoints) {
            mPoints.removeIf(p -> p.getDataType().equals(type)
                    && p.getTimestamp(TimeUnit.NANOSECONDS) >= startNanos
                    && p.getTimestamp(TimeUnit.NANOSECONDS) <= endNanos);
        }
    }
}
