package velnora.com.tellarix.hidrateandroid.ble;

/**
 * Entry point through which a BleSyncService's fields get injected.
 */
public interface BleSyncService_GeneratedInjector {
  void injectBleSyncService(BleSyncService bleSyncService);
}
