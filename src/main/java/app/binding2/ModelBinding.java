/*
 * Abstract binding with no views of its own that keeps an ItemState in model and leaves setModel
 * to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.singleitem.ItemState;

public abstract class ModelBinding extends ViewDataBinding {
  public ItemState model;

  public ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(ItemState model);
}
