/*
 * Binds no variables. Its only work, on a full invalidation (bit 0x1), is applying the
 * selected-state styling with Boolean.TRUE to its container, which executeBindings casts to a
 * TabLayout. The flags start at 0 and only invalidateAll sets them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

public final class TabPagerBinding5 extends ContainerBinding2 {

  /**
   * Maps the vp_base id to slot 2 for mapBindings.
   */
  public static final SparseIntArray sparseIds = new SparseIntArray();

  public long dirtyFlags;

  static {
    sparseIds.put(R.id.vp_base, 2);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x1L) != 0L) {
      // The cast requires the container passed to the constructor to be a TabLayout; any other
      // ViewGroup throws ClassCastException here.
      ViewBindingsKt.setTabSelectedState((TabLayout) this.container, Boolean.TRUE);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public TabPagerBinding5(DataBindingComponent dataBindingComponent, View root, ViewGroup container) {
    super(dataBindingComponent, root, container);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
