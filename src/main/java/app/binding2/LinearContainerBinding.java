/*
 * Holds a single linear container view for an ExhibitionDetailItem, with setContent left abstract.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import exhibition.ExhibitionDetailItem;

public abstract class LinearContainerBinding extends ViewDataBinding {
   public final LinearLayoutCompat container;
   public ExhibitionDetailItem contentModel;

   public LinearContainerBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat container) {
      // Reserves one observable listener slot in the parent binding.
      super(bindingComponent, root, 1);
      this.container = container;
   }

   public abstract void setContent(ExhibitionDetailItem content);
}
