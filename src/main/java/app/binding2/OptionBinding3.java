/*
 * Abstract binding that wraps a nested ImageTextRowBinding2 as container and holds an
 * ImageTextRowModel for a subclass's setViewModel. The 1 passed up declares one observable field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.search2.ImageTextRowModel;

public abstract class OptionBinding3 extends ViewDataBinding {

  public OptionBinding3(DataBindingComponent bindingComponent, View root,
      ImageTextRowBinding2 container) {
    super(bindingComponent, root, 1);
    this.container = container;
  }

  public final ImageTextRowBinding2 container;

  public ImageTextRowModel viewModel;

  public abstract void setViewModel(ImageTextRowModel viewModel);
}
