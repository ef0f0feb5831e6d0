/*
 * Callback that receives either the saved bottle or the exception from a save.
 */
package velnora.com.tellarix.hidrateandroid.api;

import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

public interface SaveBottleCallback {
    void done(TellarixBottle tellarixBottle, Exception e);
}
