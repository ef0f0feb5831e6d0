/*
 * Lets Room store Date fields as strings, delegating both directions to the DateTimeUtils
 * parse-date format helpers.
 */
package com.tellarix.persistence.primitives.converters;

import androidx.room.TypeConverter;

import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils;

import java.util.Date;

public class DateTypeConverter {
    @TypeConverter
    public static Date toDate(String dateString) {
        return DateTimeUtils.parseParseDateString(dateString);
    }

    @TypeConverter
    public static String fromDate(Date date) {
        return DateTimeUtils.formatParseDate(date);
    }
}
