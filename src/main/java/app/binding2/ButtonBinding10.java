/*
 * Keeps final references to a row's button, two linear layouts, a divider view and a text view,
 * and holds the bound OrderCancelProductViewModel in mItem. Concrete subclasses implement setItem
 * to store the item and apply it to these views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import presentation.order.cancel.OrderCancelProductViewModel;

public abstract class ButtonBinding10 extends androidx.databinding.ViewDataBinding {
  public final AppCompatButton button;

  public final LinearLayoutCompat leftLayout;

  public final View divider;

  public final LinearLayoutCompat rightLayout;

  public final AppCompatTextView textView;

  public OrderCancelProductViewModel mItem;

  public ButtonBinding10(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton button, LinearLayoutCompat leftLayout, View divider,
      LinearLayoutCompat rightLayout, AppCompatTextView textView) {
    // Reserves two observable field slots for the subclass to register into.
    super(_bindingComponent, _root, 2);
    this.button = button;
    this.leftLayout = leftLayout;
    this.divider = divider;
    this.rightLayout = rightLayout;
    this.textView = textView;
  }

  public abstract void setItem(OrderCancelProductViewModel item);
}
