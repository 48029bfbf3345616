/*
 * Binds an ImageItemViewModel to a banner image. setItem or invalidateAll set a dirty bit and
 * request a rebind. executeBindings then loads the item's image URL with a placeholder and
 * attaches a shared click action to the image. A click posts an ImageClicked event to the item's
 * events and then runs its optional onClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import banner.ImageItemEvents;
import banner.ImageItemViewModel;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageBannerBinding extends ImageTextBinding20 {
   /**
    * Maps the stop-watching text, close icon and barrier ids to slots 2 to 4.
    */
   public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   public ImageBannerBinding.ImageClickAction clickAction;
   /**
    * Bit value 1 is set by setItem and 2 by invalidateAll; executeBindings tests both through mask
    * 3.
    */
   public long dirtyFlags;

   static {
      VIEWS_WITH_IDS.put(R.id.tv_stop_watching, 2);
      VIEWS_WITH_IDS.put(R.id.iv_close, 3);
      VIEWS_WITH_IDS.put(R.id.barrier, 4);
   }

   @Override
   public final void setItem(ImageItemViewModel item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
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

      ImageItemViewModel item = this.item;
      long changed = dirtyFlags & 3L;
      String imageUrl;
      ImageBannerBinding.ImageClickAction action;
      // With a null item, the image still loads with a null URL and the placeholder drawables, and
      // the click action is null.
      if(changed != 0L && item != null) {
         imageUrl = item.imageUrl;
         action = this.clickAction;
         if(action == null) {
            action = new ImageBannerBinding.ImageClickAction();
            this.clickAction = action;
         }

         action.item = item;
      } else {
         action = null;
         imageUrl = null;
      }

      if(changed != 0L) {
         AppCompatImageView image = this.rightImage;
         // The same placeholder drawable is passed for two of the loader's drawable arguments, and
         // null for the argument between the URL and them.
         ViewBindingsKt.loadImage(image, imageUrl, null, DrawableUtils.getDrawable(image.getContext(), R.drawable.placeholder),
                 DrawableUtils.getDrawable(this.rightImage.getContext(), R.drawable.placeholder), false);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rightImage, action);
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public ImageBannerBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView imageView1,
           AppCompatImageView imageView2, AppCompatTextView textView) {
      super(bindingComponent, view, imageView1, imageView2, textView);
   }

   public static final class ImageClickAction implements Function0 {
      public ImageItemViewModel item;

      @Override
      public final Object invoke() {
         // The event is posted before onClick runs, so listeners on events see the click even when
         // onClick is null.
         ImageItemViewModel item = this.item;
         item.events.post(new ImageItemEvents.ImageClicked(item));
         Function0 onClick = item.onClick;
         if(onClick != null) {
            onClick.invoke();
         }

         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
