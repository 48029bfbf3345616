/*
 * Abstract binding holding one image view and a PhotoReviewSummaryItemViewModel in viewData,
 * applied by subclasses through setViewData, with no observed local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.photo.review.PhotoReviewSummaryItemViewModel;

public abstract class ImageViewBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public PhotoReviewSummaryItemViewModel viewData;

  public ImageViewBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }

  public abstract void setViewData(PhotoReviewSummaryItemViewModel viewData);
}
