/*
 * Abstract binding for two images and two text views that a ShippingStartDateItemViewModel drives
 * through the subclass's setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shipping.date.ShippingStartDateItemViewModel;

public abstract class ImageTextPairBinding2 extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView leftImage;
  public final androidx.appcompat.widget.AppCompatImageView rightImage;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;
  public ShippingStartDateItemViewModel viewModel;
  public ImageTextPairBinding2(DataBindingComponent cls, View component, androidx.appcompat.widget.AppCompatImageView cls_2, androidx.appcompat.widget.AppCompatImageView cls_3, androidx.appcompat.widget.AppCompatTextView contentSpec, androidx.appcompat.widget.AppCompatTextView rectToContentBorderDrawable) {
    // Two observable slots are reserved, so the subclass may register up to two observables from
    // the view model, at indices 0 and 1.
    super(cls,component,2);
    leftImage = cls_2;
    rightImage = cls_3;
    titleText = contentSpec;
    subtitleText = rectToContentBorderDrawable;
  }
  public abstract void setViewModel(ShippingStartDateItemViewModel viewModel);
}
