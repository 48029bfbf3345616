/*
 * Shows one ProductInfo2 as a clickable card with an image, a formatted delivery-percent line, a
 * label, a subtitle and a badge text, and puts a throttled click on the inner root layout. The
 * public constructor maps the inflated layout into an eight-slot array and hands most of the views
 * to FrameImageBinding. setItem marks bit 0 of dirtyFlags and invalidateAll marks bit 1, and
 * executeBindings copies the item into the views when either bit is set. Clicks go through one
 * reused ItemCallback whose item is refreshed on each bind, so a click reports the item from the
 * last bind.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.tagging.ProductInfo2;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class DeliveryPercentBinding extends FrameImageBinding {
   /**
    * Sends R.id.container to slot 7, so that view is found by its id; the other slots are filled
    * from the views' binding tags.
    */
   public static final SparseIntArray viewIds;
   /**
    * Created on the first bind that has a non-null item and reused afterwards; only its item field
    * is replaced.
    */
   public DeliveryPercentBinding.ItemCallback callback;
   public long dirtyFlags;
   public final ConstraintLayout root;
   public final AppCompatTextView percentText;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.container, 7);
   }

   public DeliveryPercentBinding(DataBindingComponent bindingComponent, View view) {
      // Eight slots: 0 to 6 hold the tagged views and slot 7 holds the CardView found by id.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 8, (ViewDataBinding.IncludedLayouts)null, viewIds));
   }

   private DeliveryPercentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slots 0, 2, 5, 6 and 4 go to the superclass in that order, while slots 1 and 3 are kept
      // here as root and percentText.
      super(bindingComponent, view, (FrameLayout)bindings[0], (AppCompatImageView)bindings[2], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[4]);
      CardView container = (CardView)bindings[7];
      // All bits start set, and invalidateAll below narrows them to bit 1, which makes the first
      // executeBindings bind the whole item.
      this.dirtyFlags = -1L;
      // Clearing the tags that mapBindings read removes the binding markers from the views once
      // they have been located.
      this.frameLayout.setTag((Object)null);
      this.imageView.setTag((Object)null);
      this.root = (ConstraintLayout)bindings[1];
      this.root.setTag((Object)null);
      this.percentText = (AppCompatTextView)bindings[3];
      this.percentText.setTag((Object)null);
      this.titleView.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.badgeView.setTag((Object)null);
      // Stores this binding on the root view so that it can later be looked up from that view.
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ProductInfo2 item = this.item;
      // bit 0: item changed, bit 1: everything invalidated
      long itemFlags = flags & 3L;
      boolean labelVisible = false;
      boolean percentVisible;
      String badge;
      String label;
      String subtitle;
      String percent;
      String imageUrl;
      DeliveryPercentBinding.ItemCallback clickCallback;
      if(itemFlags != 0L) {
         long deliveryPercent;
         if(item != null) {
            deliveryPercent = item.deliveryPercent;
            badge = item.badge;
            label = item.label;
            subtitle = item.subtitle;
            // Keeps one listener instance per binding; only its item is swapped on each bind.
            clickCallback = this.callback;
            if(clickCallback == null) {
               clickCallback = new DeliveryPercentBinding.ItemCallback();
               this.callback = clickCallback;
            }

            clickCallback.item = item;
            imageUrl = item.imageUrl;
         } else {
            imageUrl = null;
            badge = null;
            label = null;
            subtitle = null;
            clickCallback = null;
            deliveryPercent = 0L;
         }

         // The resource string receives the percent and a literal '%' character as arguments. For
         // example, 85 is formatted and shown, while 0 is still formatted but percentVisible hides
         // it.
         percent = String.format(this.titleView.getResources().getString(R.string.product_delivery_percent), Long.valueOf(deliveryPercent), Character.valueOf('%'));
         percentVisible = deliveryPercent > 0L;
         // labelVisible stays false for a null or empty label. For example, "" has length 0 and is
         // hidden, while "ab" has length 2 and is shown.
         if((label != null ? label.length() : 0) > 0) {
            labelVisible = true;
         }
      } else {
         clickCallback = null;
         badge = null;
         imageUrl = null;
         label = null;
         percent = null;
         subtitle = null;
         percentVisible = false;
      }

      if(itemFlags != 0L) {
         AppCompatImageView imageView = this.imageView;
         ViewBindingsKt.loadImage(imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty_small), false);
         // Uses a delay of 0 with the root layout as the target; when the item is null,
         // clickCallback is null here.
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, clickCallback);
         // percentText receives the label and titleView receives the formatted percent, and each
         // has its own visibility flag.
         TextBindingAdapter.setText(this.percentText, label);
         ViewBindingsKt.setVisible(this.percentText, labelVisible);
         TextBindingAdapter.setText(this.titleView, percent);
         ViewBindingsKt.setVisible(this.titleView, percentVisible);
         TextBindingAdapter.setText(this.subtitleView, subtitle);
         TextBindingAdapter.setText(this.badgeView, badge);
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void setItem(ProductInfo2 item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Uses the same variable id that setVariable accepts.
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Bridges the view's click to the item: invoke reads the item stored at the last bind and
    * passes it to that item's own clickListener.
    */
   public static final class ItemCallback implements Function0<Unit> {
      public ProductInfo2 item;

      @Override
      public final Unit invoke() {
         ProductInfo2 clicked = this.item;
         clicked.clickListener.onClick(clicked);
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductInfo2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
