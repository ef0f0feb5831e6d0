package velnora.com.tellarix.hidrateandroid.ble.OTA;

/**
 * file read status updater interface
 **/
interface FileReadStatusUpdater {
     /**
      * Package-private, so only classes in this OTA package can implement it.
      */
     void onFileReadProgressUpdate(final int percentage);
}
