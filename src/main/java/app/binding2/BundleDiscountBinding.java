/*
 * Binds a layout with a handle image and a bundle-discount RecyclerView, and it declares no data
 * variables. Its dirty-flag methods only track whether a rebind is due. invalidateAll sets a flag,
 * and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

public final class BundleDiscountBinding extends ImageRecyclerBinding4 {
  /**
   * Maps the handle and list view ids to their slots in the bindings array, 1 and 2; slot 0 is
   * left to the root.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.iv_handler, 1);
    VIEWS_WITH_IDS.put(R.id.rv_bundle_discount, 2);
  }

  public long dirtyFlags;

  public BundleDiscountBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView ivHandler, RecyclerView rvBundleDiscount) {
    super(bindingComponent, root, ivHandler, rvBundleDiscount);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so clearing the flag is the whole pass; afterwards
      // hasPendingBindings reports false.
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 2 is the only flag this class sets, so any non-zero value means a full invalidation is
      // pending.
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
