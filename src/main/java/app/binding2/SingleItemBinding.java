/*
 * Abstract data binding wrapping one included IncludedHeaderBinding, bound to an ItemModel through
 * setItem, with one observable slot reserved for the subclass.
 */
package app.binding2;

import android.view.View;

abstract public class SingleItemBinding extends androidx.databinding.ViewDataBinding {

  public final IncludedHeaderBinding itemView;
  public app.item.ItemModel mItem;

  public SingleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , IncludedHeaderBinding itemView) {
    super(bindingComponent, root, 1);
    this.itemView = itemView;
  }

  public abstract void setItem(app.item.ItemModel item);
}
