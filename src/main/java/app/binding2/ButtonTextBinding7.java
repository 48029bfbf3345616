/*
 * Binds an ItemModel to a button and a title text view. setItem, or setVariable with id 115,
 * stores the item and marks bit 1, and invalidateAll marks bit 2. executeBindings then applies the
 * item's selected flag to the button's visibility, its subtitle to the title, and a reusable click
 * handler to the button. The handler posts a ButtonClick event carrying the item's title through
 * the item's eventNotifier. Flags are read and cleared under the lock, so a setItem arriving
 * during a pass queues another rebind instead of being lost.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.gift.event.GiftItemEvent;
import app.gift.holder.ItemModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;

public final class ButtonTextBinding7 extends ButtonTextBinding6 {
   public ButtonTextBinding7.ButtonClickHandler clickHandler;
   public long dirtyFlags;

   public ButtonTextBinding7(DataBindingComponent bindingComponent, View root, AppCompatButton button, AppCompatTextView title) {
      super(bindingComponent, root, button, title);
   }

   @Override
   public final void setItem(ItemModel item) {
      this.mItem = item;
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

      ItemModel item = this.mItem;
      // Mask 3 covers both the item bit and the full-rebind bit, so either kind of change
      // reapplies all three views. With a null item, the button gets visibility false, a null
      // handler and a null subtitle.
      long itemDirty = dirtyFlags & 3L;
      ButtonTextBinding7.ButtonClickHandler handler;
      boolean selected;
      String subtitle;
      if(itemDirty != 0L && item != null) {
         handler = this.clickHandler;
         // One handler instance is kept for the binding's lifetime. Each pass only repoints its
         // binding field at the current item, so the listener passed below always reads the latest
         // item.
         if(handler == null) {
            handler = new ButtonTextBinding7.ButtonClickHandler();
            this.clickHandler = handler;
         }

         handler.binding = item;
         selected = item.selected;
         subtitle = item.getSubtitle();
      } else {
         handler = null;
         selected = false;
         subtitle = null;
      }

      if(itemDirty != 0L) {
         ViewBindingsKt.bindVisibility(this.button, selected);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, handler);
         TextBindingAdapter.setText(this.title, subtitle);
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
         // This assigns rather than ORs. Bit 2 alone is enough because the mask in executeBindings
         // includes it.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public static final class ButtonClickHandler implements Function0 {
      public ItemModel binding;

      @Override
      public final Object invoke() {
         ItemModel item = this.binding;
         item.eventNotifier.post(new GiftItemEvent.ButtonClick(item.getTitle()));
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
