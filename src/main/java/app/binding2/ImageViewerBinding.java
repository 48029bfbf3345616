/*
 * Abstract binding with no views of its own that holds a ButtonState and leaves binding it,
 * through setState, to a subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import buttons.ButtonState;

public abstract class ImageViewerBinding extends ViewDataBinding {

  public ButtonState viewModel;

  public abstract void setState(final ButtonState state);

  public ImageViewerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
