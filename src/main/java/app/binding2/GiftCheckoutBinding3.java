/*
 * Declares the views of a gift checkout screen: a toolbar, title and subtitle texts, a
 * NestedScrollView, a RecyclerView, a discount component, the component passed as messageCard, and
 * two nested bindings, GiftOrderListBinding and AddressBinding. The concrete subclass implements
 * setItem with an EventHandler and performs the binding; this class only keeps references to the
 * views it is given.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.EventHandler;
import kr.zalnobex.me.idus.presentation.gift.checkout.item.discount.IdusDiscountComponent;
import kr.zalnobex.me.idus.presentation.gift.checkout.item.giftcard.BriviBexComponent;

public abstract class GiftCheckoutBinding3 extends ViewDataBinding {
   public static final int viewIds = 0;
   public final GiftOrderListBinding addressView;
   /**
    * Has the same type as setItem's argument.
    */
   public EventHandler callback;
   public final IdusDiscountComponent discountView;
   public final BriviBexComponent messageCard;
   public final AddressBinding paymentView;
   public final RecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   public final NestedScrollView scrollView;
   public final AppCompatTextView subtitleText;
   public final Toolbar toolbar;
   public final AppCompatTextView titleText;

   public GiftCheckoutBinding3(DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, BriviBexComponent messageCard, GiftOrderListBinding addressView, AddressBinding paymentView, IdusDiscountComponent discountView, RecyclerView recyclerView, NestedScrollView scrollView, Toolbar toolbar, AppCompatTextView titleText, AppCompatTextView subtitleText) {
      // Fourteen observable slots, the largest count among these bindings, are reserved for the
      // subclass's field listeners.
      super(bindingComponent, view, 14);
      this.rootLayout = rootLayout;
      this.messageCard = messageCard;
      this.addressView = addressView;
      this.paymentView = paymentView;
      this.discountView = discountView;
      this.recyclerView = recyclerView;
      this.scrollView = scrollView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   public abstract void setItem(EventHandler item);
}
