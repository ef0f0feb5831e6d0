/*
 * Callback that receives either a result of type T or a ParseException.
 */
package velnora.com.tellarix.hidrateandroid.parse;

import com.parse.ParseException;

public abstract class DataCallback<T> {
  public abstract void onSuccess(T result);
  public abstract void onFailure(ParseException e);
}
