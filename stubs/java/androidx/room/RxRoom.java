// Stands in for androidx.room.RxRoom of androidx.room:room-rxjava2 (not served): only the member
// the project's Room _Impl code calls.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
  private RxRoom() {
  }

  /**
   * Runs the query callable on each subscription; a thrown error, such as an
   * EmptyResultSetException for an empty result, reaches the subscriber.
   */
  public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
    return Single.create(emitter -> {
      try {
        emitter.onSuccess(callable.call());
      } catch (EmptyResultSetException e) {
        emitter.tryOnError(e);
      }
    });
  }
}
