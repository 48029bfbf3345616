/*
 * Abstract binding for a single divider view, driven by a LineTextItem through setItem and
 * tracking no observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import linetext.LineTextItem;

public abstract class DividerBinding2 extends ViewDataBinding {
   public final View divider;
   public LineTextItem item;

   public DividerBinding2(DataBindingComponent bindingComponent, View root, View divider) {
      super(bindingComponent, root, 0);
      this.divider = divider;
   }

   public abstract void setItem(LineTextItem item);
}
