// Stand-in for mcumgr's FirmwareUpgradeController (io.runtime.mcumgr:mcumgr-core, not served): the
// handle of a running upgrade, given to FirmwareUpgradeCallback.onUpgradeStarted.
package io.runtime.mcumgr.dfu;

public interface FirmwareUpgradeController {
}
