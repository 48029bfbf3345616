/*
 * A layout binding with no bound variables that only tracks whether a rebind was asked for.
 * invalidateAll sets 0x1 and requests a rebind, executeBindings just clears the flags without
 * touching any view, and hasPendingBindings reports whether any flag is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import kr.zalnobex.me.idus.R;

public final class BadgeItemBinding2 extends LinearTextBaseBinding {
  /**
   * Filled in the static block: the icon image view maps to index 1 and the badge text to index 2.
   */
  public static final SparseIntArray indexByViewId = new SparseIntArray();

  /**
   * Starts at 0 and the constructor does not call invalidateAll, so a new instance reports nothing
   * pending.
   */
  public long dirtyFlags;

  public BadgeItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final LinearLayoutCompat rootLayout, final AppCompatTextView tvBadge) {
    super(bindingComponent, root, rootLayout, tvBadge);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  static {
    indexByViewId.put(R.id.iv_icon_image, 1);
    indexByViewId.put(R.id.tv_badge, 2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
