/*
 * Binding for a zoomable image frame with a GIF view and a scale image view, carrying no data
 * variable. invalidateAll only sets the single dirty bit and executeBindings only clears it, so
 * this class never writes to the views. The views themselves are passed in and handed to
 * ZoomableImageBinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kr.zalnobex.me.idus.R;

public final class ProductDetailDescriptionImageViewBinding extends ZoomableImageBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The GIF view maps to slot 1 and the still image view to slot 2.
    sViewsWithIds.put(R.id.iv_gif, 1);
    sViewsWithIds.put(R.id.iv_image, 2);
  }
  /**
   * Starts at 0, so hasPendingBindings is false until invalidateAll runs.
   */
  public long mDirtyFlags;

  public ProductDetailDescriptionImageViewBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout frameLayout, AppCompatImageView gifView, SubsamplingScaleImageView imageView) {
    super(bindingComponent, root, frameLayout, gifView, imageView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
