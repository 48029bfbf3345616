/*
 * Abstract data binding that holds one ChipGroup view from its layout and passes zero to the
 * superclass, so it reserves no observable field slots.
 */
package app.binding2;

import android.view.View;

abstract public class ChipGroupBinding extends androidx.databinding.ViewDataBinding {

  public final com.google.android.material.chip.ChipGroup chipGroup;

  public ChipGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , com.google.android.material.chip.ChipGroup chipGroup) {
    super(bindingComponent, root, 0);
    this.chipGroup = chipGroup;
  }
}
