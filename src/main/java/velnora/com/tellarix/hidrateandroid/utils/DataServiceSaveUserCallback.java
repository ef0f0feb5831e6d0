/*
 * Keeps a Context so that when a Parse save finishes, DataService's handler gets it along with the
 * error, which is null on success.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import android.content.Context;

import com.parse.ParseException;
import com.parse.SaveCallback;

// Forwards the result of saving the user to DataService.
public final class DataServiceSaveUserCallback implements SaveCallback {
  public final Context context;

  public DataServiceSaveUserCallback(Context context) {
    this.context = context;
  }

  @Override
  public final void done(ParseException parseException) {
    DataService._lambda$saveUser$4(context, parseException);
  }
}
