/*
 * Binds an ImageTripleTextItem to a product card showing an image, a name, a delivery-percent
 * text, a formatted price and a selection indicator. setItem marks bit 2, invalidateAll marks bit
 * 4, and a change of the item's isSelected ObservableBoolean, observed at slot 0, marks bit 1.
 * Changes to the item or a full rebind reload the image, texts and click handler. Any of the three
 * bits reapplies the selection indicator and the thumbnail's enabled state. Clicking the container
 * posts a CardClick event with the item through its eventNotifier.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.product.event.ProductCardEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import ui.holder.ImageTripleTextItem;

public final class ProductCardBinding12 extends ImageTripleTextBinding {
   public static final SparseIntArray sViewsWithIds;
   public final ConstraintLayout container;
   public ProductCardBinding12.DeliveryClickHandler callback;
   public long dirtyFlags;
   public final AppCompatImageView thumbnail;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      // The image card and the price-unit text have no binding expressions and are found by id
      // into slots 7 and 8. Slots 0 to 6 are the tagged views, giving nine slots in total.
      viewsWithIds.put(R.id.cv_product_image, 7);
      sViewsWithIds.put(R.id.tv_sales_price_won, 8);
   }

   public ProductCardBinding12(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
   }

   private ProductCardBinding12(DataBindingComponent bindingComponent, View root, Object[] bindings) {
       super(bindingComponent, root, ((AppCompatImageView)bindings[1]), ((AppCompatImageView)bindings[2]), ((AppCompatTextView)bindings[4]), ((AppCompatTextView)bindings[5]), ((AppCompatTextView)bindings[6]));
      CardView productImageCard = (CardView)bindings[7];
      AppCompatImageView leftImage = (AppCompatImageView)bindings[1];
      AppCompatImageView rightImage = (AppCompatImageView)bindings[2];
      AppCompatTextView firstText = (AppCompatTextView)bindings[4];
      AppCompatTextView secondText = (AppCompatTextView)bindings[5];
      AppCompatTextView thirdText = (AppCompatTextView)bindings[6];
      AppCompatTextView salesPriceWonText = (AppCompatTextView)bindings[8];
      this.dirtyFlags = -1L;
      this.leftImage.setTag((Object)null);
      this.rightImage.setTag((Object)null);
      this.container = (ConstraintLayout)bindings[0];
      this.container.setTag((Object)null);
      this.thumbnail = (AppCompatImageView)bindings[3];
      this.thumbnail.setTag((Object)null);
      this.firstText.setTag((Object)null);
      this.secondText.setTag((Object)null);
      this.thirdText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setItem(ImageTripleTextItem item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ImageTripleTextItem item = this.item;
      long itemDirty = dirtyFlags & 7L;
      boolean showDeliveryPercent = false;
      ProductCardBinding12.DeliveryClickHandler clickHandler;
      String deliveryPercentText;
      String priceText;
      boolean isSelected;
      String imageUrl;
      String name;
      if(itemDirty != 0L) {
         boolean deliveryPercentVisible;
         // Text, image and click values are built only for bits 2 and 4. A selection change alone
         // skips this, and the apply block below uses the same mask, so those views are left
         // untouched.
         if((dirtyFlags & 6L) != 0L) {
            int deliveryPercent;
            float salesPrice;
            // With a null item, the formatted texts are still built from a 0 percent and a 0.0
            // price, while the image URL, name and handler are null.
            if(item != null) {
               deliveryPercentVisible = item.isDeliveryPercentVisible;
               deliveryPercent = item.deliveryPercent;
               salesPrice = item.salesPrice;
               imageUrl = item.imageUrl;
               name = item.name;
               // The handler is created once and only its binding field is repointed, so the
               // container listener always posts the current item.
               clickHandler = this.callback;
               if(clickHandler == null) {
                  clickHandler = new ProductCardBinding12.DeliveryClickHandler();
                  this.callback = clickHandler;
               }

               clickHandler.binding = item;
            } else {
               salesPrice = 0.0F;
               deliveryPercentVisible = false;
               deliveryPercent = 0;
               clickHandler = null;
               imageUrl = null;
               name = null;
            }

            // The delivery string resource is formatted with two arguments: the percent as an
            // Integer and a literal '%' Character. For deliveryPercent 12, those are 12 and '%'.
            // The price resource is formatted with the sales price boxed as a Float.
            deliveryPercentText = String.format(this.secondText.getResources().getString(R.string.product_delivery_percent), Integer.valueOf(deliveryPercent), Character.valueOf('%'));
            priceText = String.format(this.thirdText.getResources().getString(R.string.format_float_number_with_comma), Float.valueOf(salesPrice));
         } else {
            deliveryPercentVisible = false;
            deliveryPercentText = null;
            priceText = null;
            clickHandler = null;
            imageUrl = null;
            name = null;
         }

         ObservableBoolean selected;
         if(item != null) {
            selected = item.isSelected;
         } else {
            selected = null;
         }

         // Re-registering on every item-related pass moves observation to the new item's flag.
         // With no item or flag, isSelected stays false.
         this.updateRegistration(0, selected);
         isSelected = false;
         if(selected != null) {
            isSelected = selected.get();
         }

         showDeliveryPercent = deliveryPercentVisible;
      } else {
         isSelected = false;
         deliveryPercentText = null;
         priceText = null;
         clickHandler = null;
         name = null;
         imageUrl = null;
      }

      if((dirtyFlags & 6L) != 0L) {
         AppCompatImageView image = this.leftImage;
         // The same placeholder drawable is passed for both drawable arguments of loadImage, with
         // center_crop scaling.
         ViewBindingsKt.loadImage(image, imageUrl, "center_crop", DrawableUtils.getDrawable(image.getContext(), R.drawable.placeholder), DrawableUtils.getDrawable(this.leftImage.getContext(), R.drawable.placeholder), false);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickHandler);
         TextBindingAdapter.setText(this.firstText, name);
         TextBindingAdapter.setText(this.secondText, deliveryPercentText);
         // The delivery text is always set, but its visibility follows the item's
         // isDeliveryPercentVisible.
         ViewBindingsKt.bindVisibility(this.secondText, showDeliveryPercent);
         TextBindingAdapter.setText(this.thirdText, priceText);
      }

      if(itemDirty != 0L) {
         // Example: isSelected true shows the right image and passes true to applyEnabledState for
         // the thumbnail. A flip of the flag alone triggers only these two calls.
         ViewBindingsKt.bindVisibility(this.rightImage, isSelected);
         ViewBindingsKt.applyEnabledState(this.thumbnail, null, isSelected);
      }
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
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if(localFieldId == 0) {
         ObservableBoolean selected = (ObservableBoolean)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   public static final class DeliveryClickHandler implements Function0 {
      public ImageTripleTextItem binding;

      @Override
      public final Object invoke() {
         ImageTripleTextItem item = this.binding;
         item.eventNotifier.post(new ProductCardEvent.CardClick(item));
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ImageTripleTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
