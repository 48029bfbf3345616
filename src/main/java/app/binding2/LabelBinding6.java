/*
 * Abstract binding for a single text label, filled from a DescriptionTextItem that subclasses
 * apply in setItem. It tracks no observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.description.DescriptionTextItem;

public abstract class LabelBinding6 extends ViewDataBinding {
   public final AppCompatTextView label;
   public DescriptionTextItem item;

   public LabelBinding6(DataBindingComponent bindingComponent, View root, AppCompatTextView label) {
      super(bindingComponent, root, 0);
      this.label = label;
   }

   public abstract void setItem(DescriptionTextItem item);
}
