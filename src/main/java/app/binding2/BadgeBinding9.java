/*
 * Binds a BadgeItem onto a product row whose views the superclass holds: an icon image, a product
 * image, a BadgeLayout and a title text. setViewModel raises bit 0 of dirtyFlags and invalidateAll
 * raises bit 1, and each then schedules a rebind. executeBindings takes and clears the flags under
 * the lock and pushes the item's fields to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.badge.BadgeItem;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;

public final class BadgeBinding9 extends BadgeProductItemBinding {
   /**
    * Maps a layout view id to its slot in the bindings array; only ll_product_title is registered,
    * at slot 5.
    */
   public static final SparseIntArray viewIds;
   /**
    * Bit 0 means the item changed and bit 1 means everything was invalidated; zero means the views
    * are current. Every read and write happens under the lock on this.
    */
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.ll_product_title, 5);
   }

   public BadgeBinding9(DataBindingComponent bindingComponent, View view, AppCompatImageView iconView, AppCompatImageView productImage, BadgeLayout badgeLayout, AppCompatTextView titleText) {
      super(bindingComponent, view, iconView, productImage, badgeLayout, titleText);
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
         // Taking and clearing the flags in one locked step means a setter that runs during this
         // pass sets fresh bits and gets its own pass, instead of having its bit wiped.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      BadgeItem viewModel = this.viewModel;
      long itemFlags = flags & 3L;
      boolean showIcon;
      boolean showBadges;
      String imageUrl;
      String title;
      // With a null item while a bit is set, every value falls back to false or null, so a cleared
      // item blanks the row instead of leaving the old content.
      if(itemFlags != 0L && viewModel != null) {
         imageUrl = viewModel.imageUrl;
         showIcon = viewModel.showIcon;
         title = viewModel.getTitle();
         showBadges = viewModel.showBadges;
      } else {
         showIcon = false;
         title = null;
         imageUrl = null;
         showBadges = false;
      }

      if(itemFlags != 0L) {
         ViewBindingsKt.setVisible(this.primaryImage, showIcon);
         AppCompatImageView productImage = this.secondaryImage;
         // Both drawable arguments are ic_logo_empty, each fetched from the image view's own
         // context.
         ViewBindingsKt.loadImage(productImage, imageUrl, null, DrawableUtils.getDrawable(productImage.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.secondaryImage.getContext(), R.drawable.ic_logo_empty), false);
         ViewBindingsKt.setVisible(this.badgeLayout, showBadges);
         TextBindingAdapter.setText(this.titleText, title);
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, because bit 1 alone already makes executeBindings take the
         // full path, which covers bit 0.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void setViewModel(BadgeItem viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Reports the same variable id that setVariable accepts, so callbacks registered on this
      // binding hear about the new item.
      this.notifyPropertyChanged(115);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (115 == variableId) {
            setViewModel((BadgeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
