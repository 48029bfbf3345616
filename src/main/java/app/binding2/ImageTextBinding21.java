/*
 * Abstract binding for a row with left and right icons, a title and a subtitle, fed by an
 * ImageTextViewModel that subclasses store through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import home.giftbox.ImageTextViewModel;

/**
 * This class will be used by DataBinding to retrieve data bound to views.
 */
public abstract class ImageTextBinding21 extends androidx.databinding.ViewDataBinding {
  public ImageTextBinding21(androidx.databinding.DataBindingComponent _bindingComponent, View root,
      AppCompatImageView iconLeft, AppCompatImageView iconRight, AppCompatTextView title,
      AppCompatTextView subTitle) {
    // A local field count of one gives subclasses a single observable slot.
    super(_bindingComponent, root, 1);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.title = title;
    this.subTitle = subTitle;
  }

  public abstract void setViewModel(ImageTextViewModel viewModel);

  public final AppCompatImageView iconLeft;

  public final AppCompatImageView iconRight;

  public final AppCompatTextView title;

  public final AppCompatTextView subTitle;

  /**
   * Not final, unlike the views, so that a setViewModel implementation can store the model.
   */
  public ImageTextViewModel viewModel;
}
