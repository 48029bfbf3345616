/*
 * Keeps one image view and holds the bound ReviewImageModel in mItem, with no observable slots
 * reserved; subclasses implement setItem to apply the item.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import review.ReviewImageModel;

public abstract class ImageBinding6 extends androidx.databinding.ViewDataBinding {
  public final AppCompatImageView imageView;

  public ReviewImageModel mItem;

  public ImageBinding6(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }

  public abstract void setItem(ReviewImageModel item);
}
