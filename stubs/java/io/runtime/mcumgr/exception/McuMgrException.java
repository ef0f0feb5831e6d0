// Stand-in for mcumgr's McuMgrException (io.runtime.mcumgr:mcumgr-core, not served): why an upgrade failed.
package io.runtime.mcumgr.exception;

public class McuMgrException extends Exception {

    public McuMgrException(String message) {
        super(message);
    }
}
