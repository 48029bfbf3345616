/*
 * Binds a CheckoutProductItem to a collapsible title row: the label text, an info text shown when
 * the item has an assigned ship date, and an image rotated according to the item's observable
 * visible flag. setItem and changes to that flag set bits in dirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits and updates only the views they cover. Tapping
 * the row runs ToggleAction, which flips the flag, so the rotation updates through the same field
 * listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import checkout.CheckoutProductItem;
import app.checkout.order.CheckoutEvent;
import textutils.TextBindingAdapter;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class ExpandableTitleBinding2 extends AbstractItemImageBinding {
   /**
    * Bits: 0x1 means the visible field changed, 0x2 means a new item was set, and 0x4 means a full
    * refresh. The constructor's invalidateAll replaces the all-ones start value with 0x4. The
    * field is only touched under the object's lock.
    */
   public long dirtyFlags = -1L;
   /**
    * Created once and then reused; each bind only points its model at the current item.
    */
   public ExpandableTitleBinding2.ToggleAction toggleAction;
   public final LinearLayoutCompat rootLayout;
   public final AppCompatTextView titleText6;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(kr.zalnobex.me.idus.R.id.titleLayout, 4);
   }

   public ExpandableTitleBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   private ExpandableTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(root, (AppCompatImageView)bindings[3], ((AppCompatTextView)bindings[1]), bindingComponent);
      AppCompatTextView titleView = (AppCompatTextView)bindings[1];
      LinearLayoutCompat titleLayout = (LinearLayoutCompat)bindings[4];
      this.rootLayout = (LinearLayoutCompat)bindings[0];
      this.rootLayout.setTag(null);
      this.titleText6 = (AppCompatTextView)bindings[2];
      this.titleText6.setTag(null);
      this.titleText.setTag(null);
      this.image.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setItem(CheckoutProductItem item) {
      this.item = item;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Reads and clears the bits in one locked step. A change that arrives mid-bind therefore
      // sets fresh bits for the next pass instead of being lost.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CheckoutProductItem item = this.item;
      long itemDirty = dirty & 7L;
      boolean infoVisible = false;
      ExpandableTitleBinding2.ToggleAction action = null;
      float startRotation = 0.0F;
      float endRotation;
      String title;
      if (itemDirty != 0L) {
         ObservableBoolean visibleField;
         if (item != null) {
            visibleField = item.getVisible();
         } else {
            visibleField = null;
         }

         // Moves listener slot 0 to the new item's visible field, or drops it when there is none.
         // Later changes to that field arrive through onFieldChange.
         this.updateRegistration(0, visibleField);
         boolean visible;
         if (visibleField != null) {
            visible = visibleField.get();
         } else {
            visible = false;
         }

         if (itemDirty != 0L) {
            dirty |= visible ? 80L : 40L;
         }

         // Example: visible true turns the image from 0 to 180 degrees; visible false, or a null
         // item, turns it from 180 to 0.
         endRotation = visible ? 180.0F : 0.0F;
         if (!visible) {
            startRotation = 180.0F;
         }

         // The label, the click action and the ship-date flag depend only on the item, so a
         // flag-only change (bit 0x1) skips them. A null item yields no text, no click action and
         // a hidden info text.
         if ((dirty & 6L) != 0L && item != null) {
            title = item.getLabel();
            action = this.toggleAction;
            if (action == null) {
               action = new ExpandableTitleBinding2.ToggleAction();
               this.toggleAction = action;
            }

            action.model = item;
            infoVisible = item.getHasAssignedShipDate();
         } else {
            title = null;
         }
      } else {
         title = null;
         endRotation = 0.0F;
      }

      if ((6L & dirty) != 0L) {
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, action);
         ViewBindingsKt.bindVisible(this.titleText6, infoVisible);
         TextBindingAdapter.setText(this.titleText, title);
      }

      if ((4L & dirty) != 0L) {
         AppCompatTextView infoView = this.titleText6;
         // Runs only on a full refresh (0x4), because nothing here depends on the item.
         CompoundDrawableStart.set(infoView, kr.zalnobex.me.idus.R.drawable.info_p5, infoView, 16);
      }

      if ((dirty & 7L) != 0L) {
         RotationAnimatorKt.animateRotation(this.image, startRotation, endRotation);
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

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the only observable. A fieldId of 0 on it sets bit 0x1 and reports the change as
      // handled; anything else returns false.
      if (localFieldId == 0) {
         ObservableBoolean visibleField = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Click handler for the row. executeBindings sets its model before handing the action to the
    * click listener.
    */
   public static final class ToggleAction implements Function0 {
      public CheckoutProductItem model;

      @Override
      public final Object invoke() {
         CheckoutProductItem item = this.model;
         ObservableBoolean visible = item.getVisible();
         visible.set(!visible.get());
         // Reads the flag after setting it, so the event carries the new state.
         item.getSource().onEntityUpdated(new checkoutmodel.CheckoutAction.ProductsVisibilityToggled(visible.get()));
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and it is routed to setItem; any other id returns false.
        if (115 == variableId) {
            setItem((CheckoutProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
