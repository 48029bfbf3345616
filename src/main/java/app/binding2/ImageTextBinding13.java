/*
 * Abstract binding holder for a row with one image and one title view; it keeps a
 * SelectableItemViewModel in viewModel for a subclass that implements setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.category.viewmodel.SelectableItemViewModel;

public abstract class ImageTextBinding13 extends ViewDataBinding {

  public ImageTextBinding13(View root, AppCompatImageView imageView, AppCompatTextView titleView,
      DataBindingComponent bindingComponent) {
    // Declares two observable fields for a subclass to register.
    super(bindingComponent, root, 2);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleView;

  public SelectableItemViewModel viewModel;

  public abstract void setViewModel(SelectableItemViewModel viewModel);
}
