/*
 * Drives a layout with a holder image and a content image, and has no data variables. Every pass
 * loads both images with a null URL, the content one through loadRoundedImage with the empty-logo
 * drawable for both drawable arguments, and sets the content image's width to 0. Only
 * invalidateAll sets a dirty bit, bit 4, which falls in both masks, so each invalidation repeats
 * the whole pass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ThumbnailPairBinding extends TabLayoutBinding {

  /**
   * Starts at 0, and only invalidateAll sets bits here.
   */
  public long dirtyFlags;

  public ThumbnailPairBinding(DataBindingComponent bindingComponent, View root, View indicatorView,
      View imageView) {
    super(bindingComponent, root, indicatorView, imageView);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    long widthDirty = dirtyFlags & 6L;
    // 5 is bits 1 and 4, and 6 is bits 2 and 4; with bit 4 set, both blocks run.
    if ((5L & dirtyFlags) != 0L) {
      // The base class stores plain Views, so each one is cast to AppCompatImageView before an
      // image is loaded into it.
      ViewBindingsKt.loadImage((AppCompatImageView) this.contentHolder, null, "center_crop", null, null, false);
      AppCompatImageView contentImage = (AppCompatImageView) this.contentView;
      ViewBindingsKt.loadRoundedImage(contentImage, null, "center_crop",
          DrawableUtils.getDrawable(contentImage.getContext(), R.drawable.ic_logo_empty),
          DrawableUtils.getDrawable(((AppCompatImageView) this.contentView).getContext(), R.drawable.ic_logo_empty),
          2, null, null, null);
    }
    if (widthDirty != 0L) {
      ViewBindingsKt.setWidth((AppCompatImageView) this.contentView, 0);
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
      // Bit 4 lies in both mask 5 and mask 6, so both image loads and the width write run again.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
