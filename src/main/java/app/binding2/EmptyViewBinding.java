/*
 * Binds an empty-state layout with no variables and no observables: a pass sets the content
 * holder's visibility and clears the content text, both driven by bits in mDirtyFlags that
 * invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class EmptyViewBinding extends TabLayoutBinding {

  public static final SparseIntArray SPARSE_IDS = new SparseIntArray();

  public long mDirtyFlags;

  static {
    SPARSE_IDS.put(R.id.iv_empty, 2);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Mask 6 covers bits 2 and 4 and mask 5 covers bits 1 and 4; invalidateAll sets only bit 4, so
    // a full rebind runs both the visibility and the text update.
    long changedFlags = dirtyFlags & 6L;
    int visibility = 0;
    if (changedFlags != 0L) {
      boolean isEmpty = ViewDataBinding.safeUnbox((Boolean) null);
      if (changedFlags != 0L) {
        dirtyFlags |= isEmpty ? 16L : 8L;
      }
      if (isEmpty) {
        // 8 is View.GONE; otherwise visibility stays 0, View.VISIBLE.
        visibility = 8;
      }
    }
    // The casts require contentHolder to be a LinearLayoutCompat and contentView an
    // AppCompatTextView.
    if ((6L & dirtyFlags) != 0L) {
      ((LinearLayoutCompat) this.contentHolder).setVisibility(visibility);
    }
    if ((dirtyFlags & 5L) != 0L) {
      TextBindingAdapter.setText((AppCompatTextView) this.contentView, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 4 is in both masks, so replacing any other bits still leaves a full update pending.
      mDirtyFlags = 4L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public EmptyViewBinding(final DataBindingComponent bindingComponent, final View root, final View contentHolder, final View
      contentView) {
    super(bindingComponent, root, contentHolder, contentView);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
