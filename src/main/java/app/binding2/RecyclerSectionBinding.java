/*
 * Binds a ProductImageItem to a section with a page counter, an image-count text, favorite and
 * close icons, a list, and an inner layout that is shown while the item is selected. The item's
 * page indicator and selected flag are observed in slots 0 and 1. Their changes, a new item from
 * setViewModel, and invalidateAll each set their own dirty bit, and executeBindings updates only
 * the views tied to those bits. The favorite action toggles the selected flag and the close action
 * clears it, and the change comes back through slot 1 to show or hide the inner layout.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;
import app.util3.ObservableExtensionsKt;
import kr.zalnobex.me.idus.R;
import productdetail.carousel.ProductImageItem;

public final class RecyclerSectionBinding extends FrameListBinding {
   /**
    * Maps the refresh icon, more text and count divider ids to slots 10–12 of the 13 mapped views.
    */
   public static final SparseIntArray sparseIndices = new SparseIntArray();
   public ToggleAction toggleAction;
   public DismissAction dismissAction;
   /**
    * Dirty bits are 1 page indicator, 2 selected, 4 view model and 8 full rebind. The masks
    * combine them: 12 for plain item fields, 13 adds the page indicator, 14 adds selected and 15
    * means any.
    */
   public long pendingFlags = -1L;
   public final ConstraintLayout rootLayout;

   public RecyclerSectionBinding(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sparseIndices));
   }

   private RecyclerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
       super(bindingComponent, root, ((AppCompatTextView)views[5]), ((FrameLayout)views[4]), ((AppCompatImageView)views[2]), ((AppCompatImageView)views[9]), (RecyclerView)views[3], (AppCompatTextView)views[6], (AppCompatTextView)views[1], (AppCompatTextView)views[8]);
      AppCompatTextView countDivider = (AppCompatTextView)views[12];
      AppCompatTextView header = (AppCompatTextView)views[5];
      FrameLayout container = (FrameLayout)views[4];
      AppCompatImageView icon = (AppCompatImageView)views[2];
      AppCompatImageView close = (AppCompatImageView)views[9];
      AppCompatTextView moreText = (AppCompatTextView)views[11];
      AppCompatImageView refreshIcon = (AppCompatImageView)views[10];
      this.header.setTag((Object)null);
      this.container.setTag((Object)null);
      this.icon.setTag((Object)null);
      this.close.setTag((Object)null);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // views[7] is kept as rootLayout; the root view itself is views[0].
      this.rootLayout = (ConstraintLayout)views[7];
      this.rootLayout.setTag((Object)null);
      this.list.setTag((Object)null);
      this.title.setTag((Object)null);
      this.subtitle.setTag((Object)null);
      this.footer.setTag((Object)null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.pendingFlags != 0L;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0: {
         ObservableInt pageIndicator = (ObservableInt)object;
         return this.onCountChanged(fieldId);
      }
      case 1: {
         ObservableBoolean selected = (ObservableBoolean)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.pendingFlags |= 2L;
               return true;
            }
         }

         return false;
      }
      default:
         return false;
      }
   }

   @Override
   public final void setViewModel(ProductImageItem viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.pendingFlags |= 4L;
      }

      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      ProductImageItem viewModel = this.viewModel;
      boolean selectedValue = false;
      boolean viewModelFavoriteEnable;
      ToggleAction toggle;
      String subtitleText;
      String footerText;
      DismissAction dismiss;
      String countText;
      String titleText;
      boolean isSelected;
      boolean hasMultipleImages = false;
      if ((dirtyFlags & 15L) != 0L) {
         boolean multipleImages;
         // Item fields without observables are read only for a new item or a full rebind, and both
         // action objects are created once and then pointed at the current item.
         if ((dirtyFlags & 12L) != 0L) {
            int viewModelImagesSize;
            List viewModelImages;
            if (viewModel != null) {
               viewModelFavoriteEnable = viewModel.favoriteEnabled;
               toggle = this.toggleAction;
               if (toggle == null) {
                  toggle = new ToggleAction();
                  this.toggleAction = toggle;
               }

               toggle.item = viewModel;
               viewModelImagesSize = viewModel.images.size();
               subtitleText = viewModel.sourceName;
               footerText = viewModel.categoryId;
               dismiss = this.dismissAction;
               if (dismiss == null) {
                  dismiss = new DismissAction();
                  this.dismissAction = dismiss;
               }

               dismiss.item = viewModel;
               viewModelImages = viewModel.images;
            } else {
               viewModelFavoriteEnable = false;
               viewModelImagesSize = 0;
               toggle = null;
               subtitleText = null;
               footerText = null;
               dismiss = null;
               viewModelImages = null;
            }

            // The count text is the image list size as a string: three images give "3", and no
            // item gives "0".
            countText = String.valueOf(viewModelImagesSize);
            // The container shows only for two or more images: one image gives false, two give
            // true.
            multipleImages = (viewModelImages != null ? viewModelImages.size() : 0) > 1;
         } else {
            viewModelFavoriteEnable = false;
            multipleImages = false;
            toggle = null;
            countText = null;
            subtitleText = null;
            footerText = null;
            dismiss = null;
         }

         if ((dirtyFlags & 13L) != 0L) {
            ObservableInt viewModelPageIndicator;
            if (viewModel != null) {
               viewModelPageIndicator = viewModel.pageIndicator;
            } else {
               viewModelPageIndicator = null;
            }

            this.updateRegistration(0, viewModelPageIndicator);
            // A missing indicator shows "0"; otherwise the text is its current int, so 2 becomes
            // "2".
            titleText = String.valueOf(viewModelPageIndicator != null ? viewModelPageIndicator.get() : 0);
         } else {
            titleText = null;
         }

         if ((dirtyFlags & 14L) != 0L) {
            ObservableBoolean viewModelSelected;
            if (viewModel != null) {
               viewModelSelected = viewModel.selected;
            } else {
               viewModelSelected = null;
            }

            this.updateRegistration(1, viewModelSelected);
            if (viewModelSelected != null) {
               selectedValue = viewModelSelected.get();
            }
         }

         // selectedValue stays false when there is no item or no flag, which hides rootLayout.
         isSelected = selectedValue;
         hasMultipleImages = multipleImages;
      } else {
         isSelected = false;
         viewModelFavoriteEnable = false;
         toggle = null;
         countText = null;
         subtitleText = null;
         footerText = null;
         dismiss = null;
         titleText = null;
      }

      if ((dirtyFlags & 13L) != 0L) {
         TextBindingAdapter.setText(this.header, titleText);
      }

      if ((dirtyFlags & 12L) != 0L) {
         ViewBindingsKt.bindVisibility(this.container, hasMultipleImages);
         ViewBindingsKt.bindVisibility(this.icon, viewModelFavoriteEnable);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.icon, toggle);
         ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.close, dismiss);
         // title gets the image count, subtitle the category id and footer the source name; footer
         // goes through bindText, the others through setText.
         TextBindingAdapter.setText(this.title, countText);
         TextBindingAdapter.setText(this.subtitle, footerText);
         TextBindingAdapter.bindText(this.footer, subtitleText);
      }

      if ((dirtyFlags & 14L) != 0L) {
         ViewBindingsKt.bindVisibility(this.rootLayout, isSelected);
      }

      // Bit 8 comes only from invalidateAll, so the grid decoration with default_space spacing is
      // added on the first bind and on each full rebind, not on every data change.
      if ((dirtyFlags & 8L) != 0L) {
         final RecyclerView containerAttached = this.list;
         float spacing = containerAttached.getResources().getDimension(R.dimen.default_space);
         ViewBindingsKt.addGridDecoration(containerAttached, spacing, true);
      }
   }

   /**
    * Slot 0 handler: field id 0 marks bit 1, which among the view updates only mask 13 contains,
    * so only the page counter text is refreshed.
    */
   public final boolean onCountChanged(int fieldId) {
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.pendingFlags |= 1L;
         }

         return true;
      default:
         return false;
      }
   }

   static {
      sparseIndices.put(R.id.refreshIcon, 10);
      sparseIndices.put(R.id.moreText, 11);
      sparseIndices.put(R.id.countDivider, 12);
   }

   /**
    * Favorite icon action that flips the item's selected flag; because the flag is registered in
    * slot 1, the flip marks bit 2 and shows or hides rootLayout on the next pass.
    */
   public static final class ToggleAction implements Function0 {
      public ProductImageItem item;

      @Override
      public final Object invoke() {
         ObservableBoolean selected = this.item.selected;
         ObservableExtensionsKt.toggle(selected);
         return null;
      }
   }

   /**
    * Close icon action that sets selected to false, hiding rootLayout through the same slot 1
    * path; if the flag is already false, ObservableBoolean sends no change.
    */
   public static final class DismissAction implements Function0 {
      public ProductImageItem item;

      @Override
      public final Object invoke() {
         ObservableBoolean selected = this.item.selected;
         selected.set(false);
         return null;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ProductImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
