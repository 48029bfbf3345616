/*
 * Keeps a linear layout container and a text view, and holds the bound ProductSaleDescriptionItem
 * in mItem. Subclasses implement setItem to apply the item, and no observable slots are reserved
 * for change tracking.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import sale.ProductSaleDescriptionItem;

public abstract class LinearTextBinding2 extends androidx.databinding.ViewDataBinding {
  public final LinearLayoutCompat container;

  public final AppCompatTextView textView;

  public ProductSaleDescriptionItem mItem;

  public LinearTextBinding2(DataBindingComponent _bindingComponent, View _root,
      LinearLayoutCompat container, AppCompatTextView textView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.textView = textView;
  }

  public abstract void setItem(ProductSaleDescriptionItem item);
}
