package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

/**
 * This binding has no bound expressions. i() only clears the flags, and q() sets bit 0 so the
 * single pass still runs.
 */
public final class LoadingBinding extends BaseBinding2 {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags;

  static {
    // The loading image is recorded only by id.
    viewIdMap.put(R.id.iv_loading, 1);
  }

  @Override
  public final void i() {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean o() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void q() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    super.y();
  }

  @Override
  public final boolean v(int localFieldId, int fieldId, Object object) {
    return false;
  }

  public LoadingBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
