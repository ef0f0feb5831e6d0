// Stand-in for mcumgr's FirmwareUpgradeCallback (io.runtime.mcumgr:mcumgr-core, not served): the
// progress of a firmware upgrade.
package io.runtime.mcumgr.dfu;

import io.runtime.mcumgr.exception.McuMgrException;

public interface FirmwareUpgradeCallback {

    void onUpgradeStarted(FirmwareUpgradeController controller);

    void onStateChanged(FirmwareUpgradeManager.State prevState, FirmwareUpgradeManager.State newState);

    void onUploadProgressChanged(int bytesSent, int imageSize, long timestamp);

    void onUpgradeCompleted();

    void onUpgradeFailed(FirmwareUpgradeManager.State state, McuMgrException error);

    void onUpgradeCanceled(FirmwareUpgradeManager.State state);
}
