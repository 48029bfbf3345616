/*
 * Abstract binding holding a FrameLayout and a placeholder view, with no data variable and no
 * observed local fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
  public static final int VERSION_INT;

  static {
    // Assigned once here to 0; being final, it cannot change afterwards.
    VERSION_INT = 0;
  }

  public final FrameLayout frame;

  public final View placeholder;

  public FrameBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frame, View placeholder) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.placeholder = placeholder;
  }
}
