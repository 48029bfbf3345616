/*
 * Abstract binding whose layout exposes only a divider view. It declares no variables and reserves
 * no observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding2 extends ViewDataBinding {
  public final View divider;

  public SimpleViewBinding2(DataBindingComponent _bindingComponent, View _root,
      View divider) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
  }
}
