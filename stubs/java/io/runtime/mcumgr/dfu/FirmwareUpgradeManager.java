// Stand-in for mcumgr's FirmwareUpgradeManager (io.runtime.mcumgr:mcumgr-core, not served): start() checks
// the image is an MCUboot image (its header begins with the magic 0x96f3b83d, little-endian), then runs
// the upgrade's steps through the callback on the calling thread: the upload in 256-byte chunks over the
// transport (the device answers each with the offset it takes next), the reset, success. A bad image
// fails in VALIDATE.
package io.runtime.mcumgr.dfu;

import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.exception.McuMgrException;

public class FirmwareUpgradeManager implements FirmwareUpgradeController {

    public enum State { NONE, VALIDATE, UPLOAD, RESET, SUCCESS }

    private static final int IMAGE_MAGIC = 0x96f3b83d;
    private static final int CHUNK_SIZE = 256;

    private final McuMgrBleTransport mTransport;
    private final FirmwareUpgradeCallback mCallback;
    private State mState = State.NONE;

    public FirmwareUpgradeManager(McuMgrBleTransport transport, FirmwareUpgradeCallback callback) {
        mTransport = transport;
        mCallback = callback;
    }

    public void start(byte[] imageData) {
        mCallback.onUpgradeStarted(this);
        setState(State.VALIDATE);
        if (imageData == null || imageData.length < 4 || magic(imageData) != IMAGE_MAGIC) {
            mCallback.onUpgradeFailed(mState, new McuMgrException("Invalid image: no MCUboot header"));
            mState = State.NONE;
            return;
        }
        setState(State.UPLOAD);
        for (int sent = 0; sent < imageData.length; ) {
            sent = mTransport.upload(imageData, sent, Math.min(CHUNK_SIZE, imageData.length - sent));
            mCallback.onUploadProgressChanged(sent, imageData.length, System.currentTimeMillis());
        }
        setState(State.RESET);
        mTransport.reset();
        setState(State.SUCCESS);
        mCallback.onUpgradeCompleted();
        mState = State.NONE;
    }

    private static int magic(byte[] data) {
        return (data[0] & 0xff) | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
    }

    private void setState(State state) {
        State previous = mState;
        mState = state;
        mCallback.onStateChanged(previous, state);
    }
}
