/*
 * Keeps an icon view and a text view, and holds the bound ShopViewModel in mItem; subclasses
 * implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import shop.ShopViewModel;

public abstract class IconTextBinding7 extends androidx.databinding.ViewDataBinding {
  public final AppCompatImageView iconView;

  public final AppCompatTextView textView;

  public ShopViewModel mItem;

  /**
   * Takes the root view first and the binding component last, then passes both to the base in its
   * own order with no observable slots.
   */
  public IconTextBinding7(View _root, AppCompatImageView iconView, AppCompatTextView textView,
      DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.textView = textView;
  }

  public abstract void setItem(ShopViewModel item);
}
