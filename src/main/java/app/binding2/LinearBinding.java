/*
 * Abstract binding around a single LinearLayoutCompat, with an ItemInfoItem model set by the
 * subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import iteminfo.ItemInfoItem;

public abstract class LinearBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.LinearLayoutCompat root;
  public ItemInfoItem model;
  public LinearBinding(DataBindingComponent spanEndMin, View root, androidx.appcompat.widget.LinearLayoutCompat minWidth) {
    super(spanEndMin,root,0);
    // this.root is the field; the bare root parameter is the binding's root view, passed to super,
    // which can be a different view.
    this.root = minWidth;
  }
  public abstract void setModel(ItemInfoItem model);
}
