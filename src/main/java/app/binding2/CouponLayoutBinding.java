package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.coupon4.CouponItem2;

import kr.zalnobex.me.idus.R;

/**
 * Binds a coupon layout whose download button is an included child binding.
 */
public final class CouponLayoutBinding extends ContentBinding2 {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
  public static final SparseIntArray sViewsWithIds;
  static {
    String[] layoutNames = {"layout_limited_coupon_download_button"};
    // The included layout sits in slot 1 under the root at slot 0.
    sIncludes.a(0, new int[] {1}, new int[] {R.layout.layout_limited_coupon_download_button}, layoutNames);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_idus_logo, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }
  // bit 0: item, bit 1: full rebind
  public long mDirtyFlags = -1L;
  // views
  public final InfoCardBinding downloadButtonBinding;

  public CouponLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.t(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CouponLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.downloadButtonBinding = (InfoCardBinding) bindings[1];
    // register this binding as the container of the included layout
    if (this.downloadButtonBinding != null) {
      this.downloadButtonBinding.k = this;
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    F(root);
    q();
  }
  @Override
  public final boolean o() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Dirty if either this binding or the included button binding has pending changes.
    if (downloadButtonBinding.o()) {
        return true;
    }
    return false;
  }
  @Override
  public final void q() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // A full rebind also resets the included binding so both redraw together.
    downloadButtonBinding.q();
    y();
  }
  @Override
  public final boolean v(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void setItem(CouponItem2 item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    g(115);
    y();
  }

  @Override
  public final void i() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CouponItem2 item = this.item;

    if ((dirtyFlags & 0x3L) != 0L) {
      // Passes the item down, null included, only when this binding's item or full-rebind bit is
      // set.
      downloadButtonBinding.setInfo(item);
    }
    // Runs the child's pending bindings every pass so its own changes also land.
    downloadButtonBinding.j();
  }
  @Override
  public final void D(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    throw null;
  }
}
