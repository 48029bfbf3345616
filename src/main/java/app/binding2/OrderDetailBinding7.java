/*
 * Declares the views of the received gift card detail screen and inflates its layout through the
 * data binding mapper. The views are a toolbar, a scroll view, texts, images, a divider and three
 * nested bindings. The ReceivedGiftCardDetailViewModel item is bound by the concrete subclass
 * through setItem; this class only stores the views it is given. Six observable slots are reserved
 * for that subclass's field listeners.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel;

public abstract class OrderDetailBinding7 extends ViewDataBinding {
   public static final int viewIds = 0;
   public final AppCompatImageView badgeView;
   public final AppCompatTextView dateText;
   public final View divider;
   public final ViewDataBinding headerLayout; // typed as the base: the subclass passes layout_gift_card_info's binding
   public ReceivedGiftCardDetailViewModel item;
   public final AppCompatTextView nameText;
   public final AppCompatTextView noteText;
   /**
    * This nested binding has a concrete type, unlike the two include fields that are typed as the
    * base class.
    */
   public final ListHeaderBinding5 priceView;
   public final NestedScrollView scrollView;
   public final ViewDataBinding summaryView; // typed as the base: the subclass passes layout_received_gift_card_info's binding
   public final AppCompatTextView statusText;
   public final ConstraintLayout rootLayout;
   public final Toolbar toolbar;
   public final AppCompatImageView iconView;

   public OrderDetailBinding7(DataBindingComponent bindingComponent, View view, ViewDataBinding headerLayout, ConstraintLayout rootLayout, AppCompatImageView iconView, AppCompatImageView badgeView, ViewDataBinding summaryView, ListHeaderBinding5 priceView, AppCompatTextView noteText, NestedScrollView scrollView, Toolbar toolbar, AppCompatTextView nameText, AppCompatTextView dateText, AppCompatTextView statusText, View divider) {
      // Six observable slots are reserved for the subclass's field listeners.
      super(bindingComponent, view, 6);
      this.headerLayout = headerLayout;
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.badgeView = badgeView;
      this.summaryView = summaryView;
      this.priceView = priceView;
      this.noteText = noteText;
      this.scrollView = scrollView;
      this.toolbar = toolbar;
      this.nameText = nameText;
      this.dateText = dateText;
      this.statusText = statusText;
      this.divider = divider;
   }

   public abstract void setItem(ReceivedGiftCardDetailViewModel item);

    /** Inflates activity_received_gift_card_detail into its GiftCardReceiveBinding implementation. */
    public static OrderDetailBinding7 inflate(android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToParent false leaves the root detached, so the caller
        // attaches it; the component used is DataBindingUtil's default.
        return ViewDataBinding.<OrderDetailBinding7>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_received_gift_card_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent()); // through the mapper (activity_received_gift_card_detail -> GiftCardReceiveBinding), as the other abstract bindings inflate
    }
}
