/*
 * Holds a close button, an icon, and title and description text for an ExhibitionDetailItem that a
 * subclass binds through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.exhibition.detail.ExhibitionDetailItem;

public abstract class ImageButtonBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatImageButton closeButton;
  @NonNull
  public final AppCompatImageView iconImage;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView descriptionText;

  // variables
  @Nullable
  public ExhibitionDetailItem viewModel;

  /**
   * Takes the root first and the DataBindingComponent last. It reserves no observed-field slots,
   * so a subclass cannot register any observable through updateRegistration.
   */
  public ImageButtonBinding(View root_, AppCompatImageButton closeButton,
        AppCompatImageView iconImage, AppCompatTextView titleText,
        AppCompatTextView descriptionText, DataBindingComponent bindingComponent) {
    super(bindingComponent,root_, 0);    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(@Nullable ExhibitionDetailItem viewModel);
}
