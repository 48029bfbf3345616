/*
 * Shows one selectable product thumbnail from an ObservableItem. It shows a placeholder when there
 * is no image URL, the image when there is one, and the overlay views when the item is also
 * selected. The item's ObservableField of ProductSelectionModel is registered in observable slot
 * 0, so a change to it reaches onFieldChange and marks bit 0 of dirtyFlags; setViewModel marks bit
 * 1 and invalidateAll marks bit 2. executeBindings recomputes the visibilities on any bit, but
 * touches the click listener only on bits 1 and 2. A click first reports a selection event to the
 * item's listener, if one exists, and then calls onItemClick.
 */
package app.binding2;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productselection.ProductSelectionModel;
import app.event3.EntityEventListener;
import app.event3.SelectionEvent;
import kotlin.jvm.functions.Function0;
import app.gift.item.ObservableItem;

public final class ObservableItemBinding extends ThreeImageItemBinding {
   public ObservableItemBinding.ItemCallback callback;
   public long dirtyFlags;
   public final View root;

   public ObservableItemBinding(DataBindingComponent bindingComponent, View view) {
      // Five slots, all found by tag, since the null id map means no view is looked up by id.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 5, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
   }

   private ObservableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slots 3, 1 and 2 are passed in that order; the layout root in slot 0 has its tag cleared
      // but is not stored, and slot 4 becomes root.
      super(bindingComponent, view, (AppCompatImageView)bindings[3], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[2]);
      this.dirtyFlags = -1L;
      this.firstImage.setTag((Object)null);
      this.secondImage.setTag((Object)null);
      this.thirdImage.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.root = (View)bindings[4];
      this.root.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Marks bit 0 only for fieldId 0; any other id returns false, which tells the caller that no
    * rebind is needed.
    */
   private boolean onChangeItemField(ObservableField<ProductSelectionModel> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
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
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ObservableItem viewModel = this.viewModel;
      // bit 0: observed field, bit 1: view model, bit 2: everything invalidated
      long itemFlags = flags & 7L;
      String imageUrl = null;
      ObservableItemBinding.ItemCallback clickCallback = null;
      boolean overlayVisible = false;
      boolean placeholderVisible;
      boolean imageVisible;
      boolean selected;
      if(itemFlags != 0L) {
         // The callback is refreshed only when the view model changed or everything was
         // invalidated. A pure field change leaves clickCallback null, but the listener update at
         // the end is skipped under the same test, so the earlier listener stays in place.
         if((flags & 6L) != 0L && viewModel != null) {
            clickCallback = this.callback;
            if(clickCallback == null) {
               clickCallback = new ObservableItemBinding.ItemCallback();
               this.callback = clickCallback;
            }

            clickCallback.item = viewModel;
         } else {
            clickCallback = null;
         }

         ObservableField<ProductSelectionModel> field;
         if(viewModel != null) {
            // Selection is read once per pass; this binding registers no listener on it, so a
            // change to selection alone marks no bit.
            selected = viewModel.getSelected().get();
            field = viewModel.field;
         } else {
            field = null;
            selected = false;
         }

         // Re-points slot 0 at the current item's field, so a new view model swaps which field is
         // observed, and later changes to that field arrive through onFieldChange.
         this.updateRegistration(0, field);
         if(itemFlags != 0L) {
            flags |= selected ? 16L : 8L;
         }

         ProductSelectionModel model;
         if(field != null) {
            model = field.get();
         } else {
            model = null;
         }

         if(model != null) {
            imageUrl = model.getImageUrl();
         }

         int length;
         // Null and empty URLs both give a length of 0.
         if(imageUrl != null) {
            length = imageUrl.length();
         } else {
            length = 0;
         }

         // The placeholder and the image are opposites: a URL such as "a.jpg" shows the image and
         // hides the placeholder, while a null or empty URL does the reverse.
         placeholderVisible = true;
         if(length != 0) {
            imageVisible = true;
         } else {
            imageVisible = false;
         }

         if(length != 0) {
            placeholderVisible = false;
         }
      } else {
         imageUrl = null;
         selected = false;
         placeholderVisible = false;
         imageVisible = false;
      }

      long bindFlags = 7L & flags;
      // The overlay needs both selection and an image. Selected with an empty URL keeps it hidden,
      // and unselected keeps it hidden whatever the URL is.
      if(bindFlags != 0L && selected) {
         overlayVisible = imageVisible;
      }

      if(bindFlags != 0L) {
         // firstImage and root share the overlay flag, secondImage acts as the placeholder, and
         // thirdImage carries the picture.
         ViewBindingsKt.setVisible(this.firstImage, overlayVisible);
         ViewBindingsKt.setVisible(this.secondImage, placeholderVisible);
         ViewBindingsKt.setVisible(this.thirdImage, imageVisible);
         ViewBindingsKt.bindImage(this.thirdImage, imageUrl, "center_crop", null, null, 6, null, null, null);
         ViewBindingsKt.setVisible(this.root, overlayVisible);
      }

      if((flags & 6L) != 0L) {
         // A null view model passes a null callback here.
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, clickCallback);
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         // Slot 0 holds the field registered in executeBindings, so this cast matches what was
         // registered there.
         return this.onChangeItemField((ObservableField<ProductSelectionModel>)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 alone covers everything, so bits 0 and 1 need not stay set.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void setViewModel(ObservableItem viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   /**
    * Reused across binds; item holds the view model from the last bind that had bit 1 or bit 2
    * set.
    */
   public static final class ItemCallback implements Function0<Unit> {
      public ObservableItem item;

      @Override
      public final Unit invoke() {
         ObservableItem clicked = this.item;
         EntityEventListener listener = clicked.listener;
         if(listener != null) {
            // Reads the field at click time, so the event carries the product currently in the
            // field, not the one seen at bind time.
            ProductSelectionModel model = (ProductSelectionModel)clicked.field.get();
            String productUuid;
            if(model != null) {
               productUuid = model.getProductUuid();
            } else {
               productUuid = null;
            }

            String eventUuid = productUuid;
            // A missing model or product UUID is sent as an empty string instead of null.
            if(productUuid == null) {
               eventUuid = "";
            }

            listener.onEntityAdded(new SelectionEvent.TextChangeEvent(eventUuid));
         }

         // Runs whether or not a listener exists, and only after the event has been sent.
         clicked.onItemClick.invoke(clicked);
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ObservableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
