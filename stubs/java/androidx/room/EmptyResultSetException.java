// Stands in for androidx.room.EmptyResultSetException of androidx.room:room-rxjava2 (not served):
// the error a Single query emits when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
