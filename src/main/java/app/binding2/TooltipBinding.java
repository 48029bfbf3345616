/*
 * Concrete binding over TooltipLayoutBinding with no bound variables; its dirty flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, and idMap registers
 * the tooltip info and close ids under indexes 1 and 2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class TooltipBinding extends TooltipLayoutBinding {
  // Maps view ids to their binding indexes.
  public static final SparseIntArray idMap = new SparseIntArray();

  public long dirtyFlags;

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    // requestRebind is called outside the lock, after the flag is already set.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  /**
   * The component and local field count are passed through unchanged to TooltipLayoutBinding.
   */
  public TooltipBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }

  static {
    idMap.put(R.id.tv_tooltip_info, 1);
    idMap.put(R.id.iv_tooltip_close, 2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
