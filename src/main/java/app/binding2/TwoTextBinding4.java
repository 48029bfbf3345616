/*
 * Holds two text views for a CouponItem2 that the subclass binds in setItem. No observable slots
 * are reserved, so no field listeners are registered.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import coupon3.CouponItem2;

public abstract class TwoTextBinding4 extends ViewDataBinding {
   public final AppCompatTextView firstText;
   public CouponItem2 item;
   public final AppCompatTextView secondText;

   public TwoTextBinding4(DataBindingComponent bindingComponent, View view, AppCompatTextView firstText, AppCompatTextView secondText) {
      super(bindingComponent, view, 0);
      this.firstText = firstText;
      this.secondText = secondText;
   }

   public abstract void setItem(CouponItem2 item);
}
