/*
 * Loads an image into the badge's image view from the label string, using dirty flags: setLabel
 * marks bit 0x1, invalidateAll marks bit 0x2, and executeBindings reloads the image when either
 * bit is set. Construction maps three views out of the root, clears the tags of the frame and
 * image, tags the root with this binding and invalidates it so the first pass binds everything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class BadgeImageBinding extends ImageTextBinding3 {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // cl_badge goes to slot 2; slots 0 and 1 are the root frame and the image view that the
    // constructor reads.
    sViewsWithIds.put(R.id.cl_badge, 2);
  }

  public final FrameLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  public BadgeImageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // the bound views must be mapped before the superclass constructor receives the image view
  private BadgeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[1]);
    this.imageView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setLabel(String Label) {
    this.label = Label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String label = this.label;

    if ((dirtyFlags & 0x3L) != 0) {
        // The label string is passed as the image source, with the fit_center scale mode.
        ViewBindingsKt.loadImage(this.imageView, label, "fit_center", null, null, false);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 40 is accepted, and its value must be a String or the cast fails.
        if (40 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
