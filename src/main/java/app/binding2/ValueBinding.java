/*
 * Abstract data binding holding a ValueModel state, whose setter and observable slot count are
 * left to the subclass.
 */
package app.binding2;

import android.view.View;

import app.value.ValueModel;

abstract public class ValueBinding extends androidx.databinding.ViewDataBinding {

  public ValueModel mValueState;

  public ValueBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setValueState(ValueModel value);
}
