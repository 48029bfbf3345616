/*
 * Abstract data-binding holder for a layout with a title text, a content layout and a
 * RecyclerView, keeping the bound CartNotPurchasableItem in mState; subclasses implement setState
 * to store and bind it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cart.notpurchasable.CartNotPurchasableItem;

public abstract class AddressItemBinding extends ViewDataBinding {
  public CartNotPurchasableItem mState;
  public final LinearLayoutCompat contentLayout;
  public final RecyclerView recyclerView;
  public final AppCompatTextView titleText;

  public AddressItemBinding(View root, AppCompatTextView titleText, LinearLayoutCompat contentLayout, DataBindingComponent bindingComponent, RecyclerView rvProduct) {
    // The 2 tells ViewDataBinding how many observable local fields the subclass may register.
    super(bindingComponent, root, 2);
    this.contentLayout = contentLayout;
    this.recyclerView = rvProduct;
    this.titleText = titleText;
  }

  public abstract void setState(CartNotPurchasableItem state);
}
