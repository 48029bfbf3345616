/*
 * Binds a gift checkout screen to a GiftCheckoutViewModel. The constructor unpacks an 18-slot view
 * array into the parent's fields and six included layout bindings. setViewModel, invalidateAll and
 * observed fields set bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, reads only the values whose bits are set, and registers each
 * observable under a fixed local id so onFieldChange can map its changes back to one bit. It then
 * writes the matching views and flushes the included bindings, while the pay button runs
 * SubmitClickAction to validate input and pay.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import action.CheckoutAction;
import checkout.CheckoutSummaryState;
import checkout.GiftCheckoutViewModel;
import app.gift2.GiftPointsState;
import app.model.wrapper.ConfigHolder;
import app.payment.ui.PaymentMethodItem;
import app.presentation.state2.ObservableStateHolder;
import gift.card.BriviBexEditorViewModel;
import validation.GiftCheckoutInput;
import app.item2.ItemViewModel;
import order.OrderListState;
import payment.SelectedPayment;
import price.PriceInfoState;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.bindings.ToolbarBindingsKt;
import app.util3.AnalyticsValuesKt;
import app.util3.ObservableExtensionsKt;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.gift.checkout.item.discount.IdusDiscountComponent;
import kr.zalnobex.me.idus.presentation.gift.checkout.item.giftcard.BriviBexComponent;
import kr.zalnobex.me.idus.presentation.gift.checkout.item.payment.PaymentMethodSelectorComponent;

public final class GiftCheckoutBinding4 extends GiftCheckoutBinding3 {
   /**
    * Eighteen slots match the mapBindings call in the public constructor; the static block records
    * which layouts are included and which slots they fill.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(18);
   /**
    * Maps view ids that carry no binding tag to array slots; here only the notices list, which
    * goes to slot 17.
    */
   public static final SparseIntArray VIEWS_WITH_IDS;
   /**
    * Created on the first pass that has a view model and reused afterwards; each later pass only
    * swaps its viewModel.
    */
   public GiftCheckoutBinding4.SubmitClickAction submitClickAction;
   /**
    * Bits 0 to 13 match the local field ids routed by onFieldChange (bit value 1 is the summary
    * count, 0x2000 the message field); 0x4000 is set by setViewModel and 0x8000 by invalidateAll.
    * The starting value of -1 has every bit set until the constructor's invalidateAll replaces it
    * with 0x8000.
    */
   public long dirtyFlags = -1L;
   public final FlagBinding loadingProgress;
   public final AppCompatTextView payButton;
   public final GiftCheckoutReceiverInfoBinding receiverInfoLayout;
   public final GiftCheckoutNoticeBinding noticeLayout;
   public final GiftCheckoutPriceInfoBinding priceInfoLayout;
   public final PaymentMethodSelectorComponent paymentMethodSelector;

   static {
      // The root (index 0) includes the loading progress layout, whose binding lands in slot 16.
      String[] loadingLayouts = {"layout_loading_progress"};
      INCLUDED_LAYOUTS.setIncludes(0, loadingLayouts, new int[]{16}, new int[]{R.layout.layout_loading_progress});
      // The view at index 3 includes five checkout sections, stored in slots 11 to 15 in the order
      // listed; the constructor casts the slots by these positions, so the two lists must stay
      // aligned.
      String[] checkoutLayouts = {"layout_gift_checkout_sender_item", "layout_gift_checkout_receiver_info",
              "layout_gift_checkout_notice", "layout_gift_checkout_order_list",
              "layout_gift_checkout_price_info_item"};
      INCLUDED_LAYOUTS.setIncludes(3, checkoutLayouts, new int[]{11, 12, 13, 14, 15}, new int[]{R.layout.layout_gift_checkout_sender_item, R.layout.layout_gift_checkout_receiver_info, R.layout.layout_gift_checkout_notice, R.layout.layout_gift_checkout_order_list, R.layout.layout_gift_checkout_price_info_item});
      VIEWS_WITH_IDS = new SparseIntArray();
      VIEWS_WITH_IDS.put(R.id.rv_notices, 17);
   }

   /**
    * mapBindings walks the view tree and fills an 18-entry array using INCLUDED_LAYOUTS and
    * VIEWS_WITH_IDS; the private constructor then unpacks it.
    */
   public GiftCheckoutBinding4(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
   }

   private GiftCheckoutBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The parent receives slots by position, so each cast must match the view type that
      // mapBindings placed in that slot.
      super(bindingComponent, view, (ConstraintLayout) bindings[7], (BriviBexComponent) bindings[4],
              (GiftCheckoutOrderListBinding) bindings[14], (GiftCheckoutSenderItemBinding) bindings[11],
              (IdusDiscountComponent) bindings[5], (RecyclerView) bindings[17], (NestedScrollView) bindings[2],
              (Toolbar) bindings[1], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8]);
      // Each bound view's tag is reset to null once the view has been mapped.
      this.rootLayout.setTag(null);
      this.messageCard.setTag(null);
      ViewDataBinding orderListLayout = this.orderListLayout;
      // setContainedBinding registers each included binding with this binding as its container.
      if(orderListLayout != null) {
         setContainedBinding(orderListLayout);
      }

      ViewDataBinding senderLayout = this.senderLayout;
      if(senderLayout != null) {
         setContainedBinding(senderLayout);
      }

      this.discountComponent.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Slot 16 holds the loading progress binding from the first include in the static block.
      this.loadingProgress = (FlagBinding) bindings[16];
      if(this.loadingProgress != null) {
         setContainedBinding(this.loadingProgress);
      }

      // The pay button comes from slot 10; executeBindings later sets its visibility, label and
      // click handler.
      this.payButton = (AppCompatTextView) bindings[10];
      this.payButton.setTag(null);
      ((LinearLayoutCompat) bindings[3]).setTag(null);
      this.receiverInfoLayout = (GiftCheckoutReceiverInfoBinding) bindings[12];
      if(this.receiverInfoLayout != null) {
         setContainedBinding(this.receiverInfoLayout);
      }

      this.noticeLayout = (GiftCheckoutNoticeBinding) bindings[13];
      if(this.noticeLayout != null) {
         setContainedBinding(this.noticeLayout);
      }

      this.priceInfoLayout = (GiftCheckoutPriceInfoBinding) bindings[15];
      if(this.priceInfoLayout != null) {
         setContainedBinding(this.priceInfoLayout);
      }

      // The payment selector from slot 6 later receives the selected PaymentMethodItem.
      this.paymentMethodSelector = (PaymentMethodSelectorComponent) bindings[6];
      this.paymentMethodSelector.setTag(null);
      this.scrollView.setTag(null);
      this.toolbar.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      // setRootTag links the root view to this binding, and invalidateAll then marks 0x8000 so the
      // first pass binds every view.
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.senderLayout.setLifecycleOwner(lifecycleOwner);
      this.receiverInfoLayout.setLifecycleOwner(lifecycleOwner);
      this.noticeLayout.setLifecycleOwner(lifecycleOwner);
      this.orderListLayout.setLifecycleOwner(lifecycleOwner);
      this.priceInfoLayout.setLifecycleOwner(lifecycleOwner);
      this.loadingProgress.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setViewModel(GiftCheckoutViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 0x4000L;
      }

      // Announces the change under id 115, the same id that setVariable accepts.
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Every onChange handler follows one rule: only field id 0 sets its bit and returns true, and
    * any other id changes nothing and returns false. This one sets 0x200, which no mask in
    * executeBindings tests. It therefore only makes the binding pending, and the resulting pass
    * just flushes the included layouts.
    */
   public final boolean onChangeOrderListLayout(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x200L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x400, which no mask tests either, so a change here only triggers a pass that flushes
    * the included bindings.
    */
   public final boolean onChangeSenderLayout(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x400L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets bit value 2; mask 0xc002 then rereads itemField and refreshes the notice section.
    */
   public final boolean onChangeItemField(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x100, so the next pass rereads pointsField and resets the discount component and its
    * visibility.
    */
   public final boolean onChangePointsField(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x100L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x10, so the order list binding receives the current OrderListState.
    */
   public final boolean onChangeOrderListField(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x800, so the payment selector receives the current PaymentMethodItem.
    */
   public final boolean onChangePaymentField(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x800L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x1000; mask 0xd000 then rereads priceField for the price info layout.
    */
   public final boolean onChangePriceField(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x1000L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x40, so the sender layout receives the current ConfigHolder.
    */
   public final boolean onChangeConfigField(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x40L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 4, which mask 0xc004 ties to the visibility of the root layout, pay button and scroll
    * view.
    */
   public final boolean onChangeSummaryVisible(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x80, so the loading progress binding gets the current flag value.
    */
   public final boolean onChangeSummaryFlag(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x80L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 0x20, so the pay button label is reread.
    */
   public final boolean onChangeSummaryLabel(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x20L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets 8, so the title text and its visibility are recomputed.
    */
   public final boolean onChangeSummaryTitle(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Copying and clearing the flags inside the lock means changes that arrive during this
         // pass set fresh bits for the next pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      GiftCheckoutViewModel viewModel = this.viewModel;
      boolean contentVisible = false;
      CharSequence notice;
      boolean discountVisible;
      CharSequence title;
      boolean titleVisible;
      GiftCheckoutBinding4.SubmitClickAction submitAction;
      ObservableStateHolder stateHolder;
      OrderListState orderList;
      ConfigHolder config;
      String productCountText;
      PaymentMethodItem paymentMethod;
      PriceInfoState priceInfo;
      String label;
      BriviBexEditorViewModel messageCardViewModel;
      GiftPointsState points;
      boolean flag;
      // 0xf9ff covers every bit except 0x200 and 0x400. When only the included sender or order
      // list layouts changed, nothing is read, every local keeps its default, and no write below
      // matches.
      if((0xf9ffL & dirtyFlags) != 0L) {
         if((dirtyFlags & 0xc002L) != 0L) {
            ObservableField itemField;
            if(viewModel != null) {
               itemField = viewModel.itemField;
            } else {
               itemField = null;
            }

            // Registering itemField under local id 1 routes its later changes through
            // onFieldChange to onChangeItemField.
            this.updateRegistration(1, itemField);
            ItemViewModel item;
            if(itemField != null) {
               item = (ItemViewModel) itemField.get();
            } else {
               item = null;
            }

            if(item != null) {
               notice = item.getNotice();
            } else {
               notice = null;
            }
         } else {
            notice = null;
         }

         // 0xc0ad joins the five summary bits (count 1, visible 4, title 8, label 0x20, flag 0x80)
         // with the model and full-refresh bits, so summary is fetched once when any of them is
         // set.
         if((dirtyFlags & 0xc0adL) != 0L) {
            CheckoutSummaryState summary;
            if(viewModel != null) {
               summary = viewModel.summary;
            } else {
               summary = null;
            }

            if((dirtyFlags & 0xc001L) != 0L) {
               ObservableInt count;
               if(summary != null) {
                  count = (ObservableInt) summary.count;
               } else {
                  count = null;
               }

               // Local id 0 links the count to onChangeSummaryCount; a null count still formats
               // the subtitle, using 0.
               this.updateRegistration(0, count);
               int countValue;
               if(count != null) {
                  countValue = count.get();
                  discountVisible = false;
               } else {
                  countValue = 0;
                  discountVisible = false;
               }

               // String.format fills the total_product_count resource with the count, so a count
               // of 3 is substituted as 3.
               productCountText = String.format(this.subtitleText.getResources().getString(R.string.total_product_count),
                       Integer.valueOf(countValue));
            } else {
               discountVisible = false;
               productCountText = null;
            }

            if((dirtyFlags & 0xc004L) != 0L) {
               ObservableBoolean visible;
               if(summary != null) {
                  visible = (ObservableBoolean) summary.visible;
               } else {
                  visible = null;
               }

               this.updateRegistration(2, visible);
               if(visible != null) {
                  contentVisible = visible.get();
               } else {
                  contentVisible = false;
               }
            } else {
               contentVisible = false;
            }

            if((dirtyFlags & 0xc008L) != 0L) {
               ObservableField titleField;
               if(summary != null) {
                  titleField = (ObservableField) summary.title;
               } else {
                  titleField = null;
               }

               this.updateRegistration(3, titleField);
               if(titleField != null) {
                  title = (CharSequence) titleField.get();
               } else {
                  title = null;
               }

               // True only when the title has length 1 or more; a null or empty title hides the
               // title view.
               titleVisible = (title != null ? title.length() : 0) > 0;
            } else {
               titleVisible = false;
               title = null;
            }

            if((dirtyFlags & 0xc020L) != 0L) {
               ObservableField labelField;
               if(summary != null) {
                  labelField = (ObservableField) summary.label;
               } else {
                  labelField = null;
               }

               this.updateRegistration(5, labelField);
               if(labelField != null) {
                  label = (String) labelField.get();
               } else {
                  label = null;
               }
            } else {
               label = null;
            }

            if((dirtyFlags & 0xc080L) != 0L) {
               ObservableBoolean flagField;
               if(summary != null) {
                  flagField = (ObservableBoolean) summary.flag;
               } else {
                  flagField = null;
               }

               this.updateRegistration(7, flagField);
               if(flagField != null) {
                  flag = flagField.get();
               } else {
                  flag = false;
               }
            } else {
               flag = false;
            }
         } else {
            discountVisible = false;
            flag = false;
            contentVisible = false;
            titleVisible = false;
            productCountText = null;
            label = null;
            title = null;
         }

         // The click action and state holder depend only on the model itself, so they refresh only
         // with 0x4000 or 0x8000. With a null model, both are null and the pay button receives a
         // null action.
         if((dirtyFlags & 0xc000L) != 0L && viewModel != null) {
            submitAction = this.submitClickAction;
            if(submitAction == null) {
               submitAction = new GiftCheckoutBinding4.SubmitClickAction();
               this.submitClickAction = submitAction;
            }

            // The reused action always points at the model of the latest pass.
            submitAction.viewModel = viewModel;
            stateHolder = viewModel.stateHolder;
         } else {
            submitAction = null;
            stateHolder = null;
         }

         if((dirtyFlags & 0xc010L) != 0L) {
            ObservableField orderListField;
            if(viewModel != null) {
               orderListField = viewModel.orderListField;
            } else {
               orderListField = null;
            }

            this.updateRegistration(4, orderListField);
            if(orderListField != null) {
               orderList = (OrderListState) orderListField.get();
            } else {
               orderList = null;
            }
         } else {
            orderList = null;
         }

         if((dirtyFlags & 0xc040L) != 0L) {
            ObservableField configField;
            if(viewModel != null) {
               configField = viewModel.configField;
            } else {
               configField = null;
            }

            this.updateRegistration(6, configField);
            if(configField != null) {
               config = (ConfigHolder) configField.get();
            } else {
               config = null;
            }
         } else {
            config = null;
         }

         if((dirtyFlags & 0xc100L) != 0L) {
            ObservableField pointsField;
            if(viewModel != null) {
               pointsField = viewModel.pointsField;
            } else {
               pointsField = null;
            }

            this.updateRegistration(8, pointsField);
            if(pointsField != null) {
               points = (GiftPointsState) pointsField.get();
            } else {
               points = null;
            }

            // discountVisible turns true only here, when pointsField holds a value. Otherwise it
            // keeps the false set earlier, so a null points state both clears and hides the
            // discount component.
            if(points != null) {
               discountVisible = true;
            }
         } else {
            points = null;
         }

         if((dirtyFlags & 0xc800L) != 0L) {
            ObservableField paymentField;
            if(viewModel != null) {
               paymentField = viewModel.paymentField;
            } else {
               paymentField = null;
            }

            this.updateRegistration(11, paymentField);
            if(paymentField != null) {
               paymentMethod = (PaymentMethodItem) paymentField.get();
            } else {
               paymentMethod = null;
            }
         } else {
            paymentMethod = null;
         }

         if((dirtyFlags & 0xd000L) != 0L) {
            ObservableField priceField;
            if(viewModel != null) {
               priceField = viewModel.priceField;
            } else {
               priceField = null;
            }

            this.updateRegistration(12, priceField);
            if(priceField != null) {
               priceInfo = (PriceInfoState) priceField.get();
            } else {
               priceInfo = null;
            }
         } else {
            priceInfo = null;
         }

         // The message field uses 0x2000, the one bit that onFieldChange sets inline rather than
         // through a handler method.
         if((dirtyFlags & 0xe000L) != 0L) {
            ObservableField messageField;
            if(viewModel != null) {
               messageField = viewModel.messageField;
            } else {
               messageField = null;
            }

            this.updateRegistration(13, messageField);
            if(messageField != null) {
               messageCardViewModel = (BriviBexEditorViewModel) messageField.get();
            } else {
               messageCardViewModel = null;
            }
         } else {
            messageCardViewModel = null;
         }
      } else {
         discountVisible = false;
         flag = false;
         titleVisible = false;
         points = null;
         label = null;
         priceInfo = null;
         orderList = null;
         config = null;
         notice = null;
         messageCardViewModel = null;
         paymentMethod = null;
         title = null;
         submitAction = null;
         stateHolder = null;
         productCountText = null;
      }

      // One flag drives three views, so the layout, pay button and scroll view appear or disappear
      // together.
      if((dirtyFlags & 0xc004L) != 0L) {
         ViewBindingsKt.bindVisibility(this.rootLayout, contentVisible);
         ViewBindingsKt.bindVisibility(this.payButton, contentVisible);
         ViewBindingsKt.bindVisibility(this.scrollView, contentVisible);
      }

      if((dirtyFlags & 0xe000L) != 0L) {
         this.messageCard.setViewModel(messageCardViewModel);
      }

      if((dirtyFlags & 0xc010L) != 0L) {
         this.orderListLayout.setViewModel(orderList);
      }

      if((dirtyFlags & 0xc040L) != 0L) {
         this.senderLayout.setViewModel(config);
      }

      if((dirtyFlags & 0xc100L) != 0L) {
         this.discountComponent.setViewModel(points);
         // Visibility is set right after the model is assigned, from the same points read.
         ViewBindingsKt.bindVisibility(this.discountComponent, discountVisible);
      }

      if((dirtyFlags & 0xc080L) != 0L) {
         // The summary flag goes to the loading progress binding through setFlagB.
         this.loadingProgress.setFlagB(flag);
      }

      if((dirtyFlags & 0xc020L) != 0L) {
         TextBindingAdapter.setText(this.payButton, label);
      }

      if((dirtyFlags & 0xc000L) != 0L) {
         // submitAction is passed with a delay argument of 0; with no view model, a null action is
         // passed instead.
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.payButton, submitAction);
         // The receiver info layout is updated in the same step because its state holder also
         // comes only from the model.
         this.receiverInfoLayout.setViewModel(stateHolder);
      }

      if((dirtyFlags & 0xc002L) != 0L) {
         this.noticeLayout.setNotice(notice);
      }

      if((dirtyFlags & 0xd000L) != 0L) {
         this.priceInfoLayout.setViewModel(priceInfo);
      }

      if((dirtyFlags & 0xc800L) != 0L) {
         this.paymentMethodSelector.setViewModel(paymentMethod);
      }

      // The navigate-up binding runs only on a full refresh (0x8000), not when the view model
      // changes.
      if((dirtyFlags & 0x8000L) != 0L) {
         ToolbarBindingsKt.bindNavigateUp(this.toolbar);
      }

      if((dirtyFlags & 0xc008L) != 0L) {
         TextBindingAdapter.setText(this.titleText, title);
         ViewBindingsKt.bindVisibility(this.titleText, titleVisible);
      }

      if((dirtyFlags & 0xc001L) != 0L) {
         TextBindingAdapter.setText(this.subtitleText, productCountText);
      }

      // Included bindings are flushed at the end of every pass, even when no mask above matched,
      // so their own pending changes apply in the same pass. The message card, discount and
      // payment components are given models above but are not flushed here.
      this.senderLayout.executePendingBindings();
      this.receiverInfoLayout.executePendingBindings();
      this.noticeLayout.executePendingBindings();
      this.orderListLayout.executePendingBindings();
      this.priceInfoLayout.executePendingBindings();
      this.loadingProgress.executePendingBindings();
   }

   public final boolean onChangeSummaryCount(int fieldId) {
      // Sets 1, so the subtitle's product count text is reformatted on the next pass.
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      if(this.senderLayout.hasPendingBindings()) {
         return true;
      }
      if(this.receiverInfoLayout.hasPendingBindings()) {
         return true;
      }
      if(this.noticeLayout.hasPendingBindings()) {
         return true;
      }
      if(this.orderListLayout.hasPendingBindings()) {
         return true;
      }
      if(this.priceInfoLayout.hasPendingBindings()) {
         return true;
      }
      if(this.loadingProgress.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 32768L;
      }

      this.senderLayout.invalidateAll();
      this.receiverInfoLayout.invalidateAll();
      this.noticeLayout.invalidateAll();
      this.orderListLayout.invalidateAll();
      this.priceInfoLayout.invalidateAll();
      this.loadingProgress.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0: {
         ObservableInt observableInt = (ObservableInt) object;
         return this.onChangeSummaryCount(fieldId);
      }
      case 1: {
         ObservableField field = (ObservableField) object;
         return this.onChangeItemField(fieldId);
      }
      case 2: {
         ObservableBoolean observableBoolean = (ObservableBoolean) object;
         return this.onChangeSummaryVisible(fieldId);
      }
      case 3: {
         ObservableField field = (ObservableField) object;
         return this.onChangeSummaryTitle(fieldId);
      }
      case 4: {
         ObservableField field = (ObservableField) object;
         return this.onChangeOrderListField(fieldId);
      }
      case 5: {
         ObservableField field = (ObservableField) object;
         return this.onChangeSummaryLabel(fieldId);
      }
      case 6: {
         ObservableField field = (ObservableField) object;
         return this.onChangeConfigField(fieldId);
      }
      case 7: {
         ObservableBoolean observableBoolean = (ObservableBoolean) object;
         return this.onChangeSummaryFlag(fieldId);
      }
      case 8: {
         ObservableField field = (ObservableField) object;
         return this.onChangePointsField(fieldId);
      }
      case 9: {
         GiftCheckoutOrderListBinding binding = (GiftCheckoutOrderListBinding) object;
         return this.onChangeOrderListLayout(fieldId);
      }
      case 10: {
         GiftCheckoutSenderItemBinding binding = (GiftCheckoutSenderItemBinding) object;
         return this.onChangeSenderLayout(fieldId);
      }
      case 11: {
         ObservableField field = (ObservableField) object;
         return this.onChangePaymentField(fieldId);
      }
      case 12: {
         ObservableField field = (ObservableField) object;
         return this.onChangePriceField(fieldId);
      }
      case 13: {
         ObservableField field = (ObservableField) object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 0x2000L;
               return true;
            }
         }
         break;
      }
      default:
         break;
      }

      return false;
   }

   // Validates the sender and receiver input before the payment is submitted.
   public static final class SubmitClickAction implements Function0 {
      /**
       * Assigned by executeBindings on each pass that has a view model, before the action is
       * handed to the pay button.
       */
      public GiftCheckoutViewModel viewModel;

      @Override
      public final Object invoke() {
         // Sender input counts as valid only when configField.b is non-null and its source
         // validates. A null config yields null, which toBooleanOrFalse turns into false.
         GiftCheckoutViewModel viewModel = this.viewModel;
         ConfigHolder config = viewModel.configField.b;
         Boolean senderInputValid;
         if(config != null) {
            GiftCheckoutInput source = config.source;
            source.validate();
            senderInputValid = source.isValid();
         } else {
            senderInputValid = null;
         }

         boolean senderValid = AnalyticsValuesKt.toBooleanOrFalse(senderInputValid);
         ObservableStateHolder stateHolder = viewModel.stateHolder;
         GiftCheckoutInput primaryState = stateHolder.primaryState;
         // Both receiver states run validate() before any validity is read, so the short-circuit
         // in the expression below cannot skip either call.
         primaryState.validate();
         GiftCheckoutInput secondaryState = stateHolder.secondaryState;
         secondaryState.validate();
         // The secondary state matters only when stateHolder.visible is not true. For example,
         // with visible true, a valid primary state alone passes.
         boolean receiverValid = primaryState.isValid()
                 && (ObservableExtensionsKt.isTrue(stateHolder.visible) || secondaryState.isValid());
         // With valid input, a discountable payment method dispatches ConfirmPayment with the
         // order summary, while a null or non-discountable method calls submitPayment directly.
         if(senderValid && receiverValid) {
            SelectedPayment payment = viewModel.getPaymentMethod();
            if(AnalyticsValuesKt.toBooleanOrFalse(payment != null ? Boolean.valueOf(payment.discountable) : null)) {
               viewModel.dispatch(new CheckoutAction.ConfirmPayment(viewModel.getOrderSummary()));
               return null;
            }

            viewModel.submitPayment();
            return null;
         }

         // Invalid sender or receiver input dispatches InvalidInput instead of paying.
         viewModel.dispatch(CheckoutAction.InvalidInput.INSTANCE);
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((GiftCheckoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
