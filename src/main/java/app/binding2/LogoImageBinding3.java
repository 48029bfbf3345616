/*
 * Loads a logo item's URL into one image view with an empty-logo drawable as fallback; setItem
 * marks bit 0x1, invalidateAll bit 0x2, and executeBindings applies either one.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.model.ViewBindingsKt;
import logo.LogoImageItem;
import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;

public final class LogoImageBinding3 extends ImageOnlyBinding3 {
  /**
   * Starts at 0 and the constructor doesn't invalidate, so the image is first loaded only after
   * setItem or invalidateAll.
   */
  public long mDirtyFlags;

  public LogoImageBinding3(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView) {
    super(bindingComponent, root, imageView);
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
  public final void setItem(LogoImageItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    LogoImageItem item = this.item;
    long changed = dirtyFlags & 0x3L;
    // A null item still runs the load, passing a null URL to loadImage rather than skipping the
    // call.
    String url = ((changed != 0) && (item != null)) ? item.url : null;

    if (changed != 0) {
        AppCompatImageView imageView = this.imageView;
        // The empty-logo drawable goes only in the last drawable argument; the string argument and
        // the first drawable argument are null, unlike the product bindings that pass
        // "center_crop" and the empty logo twice.
        ViewBindingsKt.loadImage(imageView, url, null, null,
            DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty), false);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((LogoImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
