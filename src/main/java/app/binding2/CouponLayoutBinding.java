/*
 * Hosts the included layout_limited_coupon_download_button layout and forwards a CouponItem2 to
 * it. The included binding comes from slot 1 of mapBindings and is registered as contained, and
 * the parent then drives it: invalidateAll and hasPendingBindings pass through to it.
 * executeBindings hands it the item through setInfo when the item or a full rebind is dirty, then
 * runs its pending bindings. The parent writes no views of its own.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.coupon4.CouponItem2;

import kr.zalnobex.me.idus.R;

public final class CouponLayoutBinding extends ContentBinding2 {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
  public static final SparseIntArray sViewsWithIds;
  static {
    String[] layoutNames = {"layout_limited_coupon_download_button"};
    // Index 0 is the root view that holds the include; the included layout lands in bindings slot
    // 1 and is inflated from the given layout resource.
    sIncludes.setIncludes(0, layoutNames, new int[] {1}, new int[] {R.layout.layout_limited_coupon_download_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_idus_logo, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }
  // bit 0: item, bit 1: full rebind
  public long mDirtyFlags = -1L;
  // views
  public final InfoCardBinding downloadButtonBinding;

  public CouponLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CouponLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.downloadButtonBinding = (InfoCardBinding) bindings[1];
    // register this binding as the container of the included layout
    if (this.downloadButtonBinding != null) {
      setContainedBinding(this.downloadButtonBinding);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // A child with its own dirty flags counts as pending even when the parent has none, so this
    // binding still gets scheduled.
    if (downloadButtonBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Cascading keeps the child's first bind in step with the parent's; it runs before
    // requestRebind so both are dirty when the pass starts.
    downloadButtonBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setItem(CouponItem2 item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CouponItem2 item = this.mItem;

    if ((dirtyFlags & 0x3L) != 0L) {
      // A null item is passed on as well, clearing the child's info.
      downloadButtonBinding.setInfo(item);
    }
    // Runs on every pass, not just when the item changes, so changes the child marked itself are
    // flushed here.
    executeBindingsOn(downloadButtonBinding);
  }
  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    throw null;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CouponItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
