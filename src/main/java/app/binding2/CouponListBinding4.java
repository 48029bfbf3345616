/*
 * Data binding for a layout with a close button and a coupon list that binds no variables. It maps
 * the two views by id and tracks whether an invalidation is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class CouponListBinding4 extends BaseBinding2 {
  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    // btn_close lands in slot 1 and coupon_list in slot 2 of the bindings array.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.btn_close, 1);
    VIEW_IDS.put(R.id.coupon_list, 2);
  }

  public CouponListBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound here. Clearing the flags makes hasPendingBindings return false until the
    // next invalidateAll.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
