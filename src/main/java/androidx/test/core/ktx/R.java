package androidx.test.core.ktx;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int view_tree_lifecycle_owner = 0x7f0a0627;

    private id() {
    }
  }
}
