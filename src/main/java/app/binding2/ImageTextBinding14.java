/*
 * Holds an icon and a label for a FilterItem2 that a subclass binds through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.filter.FilterItem2;

public abstract class ImageTextBinding14 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatImageView iconImage;
  @NonNull
  public final AppCompatTextView labelText;

  // variables
  @Nullable
  public FilterItem2 viewModel;

  /**
   * The root comes first and the DataBindingComponent last; one observed-field slot, index 0, is
   * reserved.
   */
  public ImageTextBinding14(View root_, AppCompatImageView iconImage,
        AppCompatTextView labelText, DataBindingComponent bindingComponent) {
    super(bindingComponent,root_, 1);    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setViewModel(@Nullable FilterItem2 viewModel);
}
