/*
 * Binds an AdData banner to a single icon view. The image URL and background color are loaded on
 * each item change, and a click forwards a ClickBanner action with the item's scheme to the item's
 * event listener. Bit 1 marks a new item and bit 2 comes from invalidateAll; the click listener is
 * attached only on bit 2.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ad.AdData;
import app.banner.BannerAction;
import app.click.ClickListener;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;

public final class ItemLogoBinding extends IconItemBinding implements ClickListener.ClickCallback {
   public long dirtyFlags = -1L;
   /**
    * Wraps this binding as its ClickCallback with id 1. It is created after the view is captured
    * and before invalidateAll runs.
    */
   public final ClickListener clickListener;

   public ItemLogoBinding(DataBindingComponent bindingComponent, View view) {
      // The layout has one tagged view, at slot 0, which is used directly as the icon.
      super(bindingComponent, view, (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
      this.iconView.setTag(null);
      this.setRootTag(view);
      this.clickListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * Stores the item and sets bit 1. It then notifies property 115 and requests a rebind.
    */
   @Override
   public final void setImage(AdData item) {
      this.image = item;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Reads the current item at click time, so a later setImage changes what is reported; with no
    * item bound, the click is ignored.
    */
   @Override
   public final void onClick() {
      AdData data = this.image;
      if (data != null) {
         data.eventListener.onEntityUpdated(new BannerAction.ClickBanner(data.scheme));
      }
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AdData data = this.image;
      // 3 covers bits 1 and 2. With a null item, both values stay null and are still pushed to the
      // view.
      long itemFlags = 3L & flags;
      String backgroundColor;
      String imageUrl;
      if (itemFlags != 0L && data != null) {
         imageUrl = data.imageUrl;
         backgroundColor = data.backgroundColor;
      } else {
         backgroundColor = null;
         imageUrl = null;
      }

      // Attached once per invalidateAll. The listener reads the item when clicked, so it does not
      // need to be reset when the item changes.
      if ((flags & 2L) != 0L) {
         this.iconView.setOnClickListener(this.clickListener);
      }

      if (itemFlags != 0L) {
         ViewBindingsKt.setBackgroundColorOrDefault(this.iconView, backgroundColor);
         AppCompatImageView image = this.iconView;
         // The same empty-logo drawable is passed for both drawable arguments.
         ViewBindingsKt.loadImage(image, imageUrl, "center_crop", DrawableUtils.getDrawable(image.getContext(), R.drawable.ic_logo_empty),
               DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), false);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Replaces the bits with 2, which also falls inside 3, so the image is reloaded as well.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setImage((AdData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
