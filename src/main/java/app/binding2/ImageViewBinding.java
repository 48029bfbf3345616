package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import imagedata.ImageData;

/**
 * Holds one image view bound to image data.
 */
public abstract class ImageViewBinding extends n_2 {
  public final AppCompatImageView imageView;

  public ImageData viewData;

  public ImageViewBinding(f_2 _bindingComponent, View _root,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }

  /**
   * Subclasses store the view data and schedule a rebind.
   */
  public abstract void setViewData(ImageData viewData);
}
