/*
 * Abstract binding for a single RecyclerView, fed a ReviewPreviewItem through setItem. It declares
 * no observable local fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import review.preview.ReviewPreviewItem;

public abstract class ListBinding5 extends ViewDataBinding {
   public ReviewPreviewItem item;
   public final RecyclerView list;

   public ListBinding5(DataBindingComponent bindingComponent, View root, RecyclerView list) {
      super(bindingComponent, root, 0);
      this.list = list;
   }

   public abstract void setItem(ReviewPreviewItem item);
}
