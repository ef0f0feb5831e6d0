/*
 * Adapts a Parse cloud-function callback. It casts the result to ArrayList and hands it, the error
 * and the stored DataCallback to a static DataService method.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.parse.DataCallback;

import java.util.ArrayList;

// Forwards the result of the available-features cloud call to DataService.
public final class DataServiceGetAvailableFeaturesCallback implements FunctionCallback {
  public final DataCallback callback;

  public DataServiceGetAvailableFeaturesCallback(DataCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void done(Object object, ParseException parseException) {
    // A result that is not an ArrayList throws ClassCastException here; a null result passes
    // through.
    DataService._lambda$getAvailableFeatures$9(callback, (ArrayList) object, parseException);
  }
}
