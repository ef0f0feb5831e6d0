/*
 * DecimalFormat for percentage patterns that returns empty text when the number before the '%'
 * sign exceeds 100. Both overloads apply the same check.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class CustomDecimalFormat extends DecimalFormat {
    public CustomDecimalFormat(String aFormat) {
        super(aFormat);
    }

    @Override
    public StringBuffer format(double value, StringBuffer result, java.text.FieldPosition fieldPosition ) {
        StringBuffer stringBuffer = super.format(value, result, fieldPosition);
        //make sure it isn't > 100%
        if (Integer.valueOf(stringBuffer.substring(0, stringBuffer.indexOf("%"))) > 100){
            return new StringBuffer("");
        }else{
            return stringBuffer;
        }
    }

    @Override
    public StringBuffer format(long value, StringBuffer result, java.text.FieldPosition fieldPosition ) {
        StringBuffer stringBuffer = super.format(value, result, fieldPosition);
        //make sure it isn't > 100%
        if (Integer.valueOf(stringBuffer.substring(0, stringBuffer.indexOf("%"))) > 100){
            return new StringBuffer("");
        }else{
            return stringBuffer;
        }
    }
}
