/*
 * Abstract binding with no view references that carries a ProductSelectionState item. The caller
 * supplies the binding component, passed as Object, and the local field count.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.productselection.ProductSelectionState;

public abstract class SingleViewBinding2 extends ViewDataBinding {
  public ProductSelectionState mItem;

  public SingleViewBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(ProductSelectionState item);
}
