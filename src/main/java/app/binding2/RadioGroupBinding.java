/*
 * Base binding for a layout made of a single RadioGroup, with no bound variables and no observable
 * local fields (the 0 passed up).
 */
package app.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {

  public static final int VALUE_NONE = 0;

  public final RadioGroup radioGroup;

  public RadioGroupBinding(DataBindingComponent dataBindingComponent,
      View root, RadioGroup radioGroup) {
    super(dataBindingComponent, root, 0);
    this.radioGroup = radioGroup;
  }
}
