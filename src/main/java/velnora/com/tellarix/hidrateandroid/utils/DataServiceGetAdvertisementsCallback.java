/*
 * Adapts a Parse cloud-function callback. It casts the result to List and hands it, the error and
 * the stored DataCallback to a static DataService method.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.parse.DataCallback;

import java.util.List;

// Forwards the result of the advertisements cloud call to DataService.
public final class DataServiceGetAdvertisementsCallback implements FunctionCallback {
  public final DataCallback callback;

  public DataServiceGetAdvertisementsCallback(DataCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void done(Object object, ParseException parseException) {
    // A result of any other type throws ClassCastException here; a null result passes through.
    DataService._lambda$getAdvertisements$0(callback, (List) object, parseException);
  }
}
