/*
 * Abstract binding holding an OrderReceiptItemViewModel item set through setItem. It passes the
 * component, root and local field count unchanged to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.receipt.OrderReceiptItemViewModel;

public abstract class SimpleBinding2 extends ViewDataBinding {
   public OrderReceiptItemViewModel item;

   public abstract void setItem(OrderReceiptItemViewModel item);

   public SimpleBinding2(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
