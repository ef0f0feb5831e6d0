package velnora.com.tellarix.hidrateandroid.models;

/**
 * Fixed commands of the sip history exchange: each names the characteristic it is written to and
 * the bytes it carries. The bottle answers READY_FOR_HISTORY(_FAST) with one record at a time on
 * the data point notification, and ACKNOWLEDGE_DATA_POINT confirms a record so the next one comes.
 * The command bytes are not spelled out anywhere in the app: these are the app's own, and the
 * bottle stand-in answers them.
 */
public enum BLEMessage {
    READY_FOR_HISTORY("016e11b1-6c8a-4074-9e5a-076053f93784", new byte[]{(byte) 0x57}),
    READY_FOR_HISTORY_FAST("016e11b1-6c8a-4074-9e5a-076053f93784", new byte[]{(byte) 0x58}),
    ACKNOWLEDGE_DATA_POINT("016e11b1-6c8a-4074-9e5a-076053f93784", new byte[]{(byte) 0x41});

    public final String associatedUuid;
    public final byte[] value;

    BLEMessage(String associatedUuid, byte[] value) {
        this.associatedUuid = associatedUuid;
        this.value = value;
    }
}
