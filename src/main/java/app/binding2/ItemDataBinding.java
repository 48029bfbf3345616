/*
 * Abstract binding with no views of its own that keeps an ItemData in viewData and leaves
 * setViewData to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import itemdata.ItemData;

public abstract class ItemDataBinding extends ViewDataBinding {
  public ItemData viewData;

  public ItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewData(ItemData viewData);
}
