/*
 * Concrete binding for a product image pager layout that has no variables. The superclass holds
 * the pager, two compose views, a preview strip, previous and next buttons and a banner text, and
 * nothing here writes to those views. dirtyFlags only records whether invalidateAll has run since
 * the last executeBindings, and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView;

public final class ProductPagerBinding extends PreviewPagerBinding {
   public static final SparseIntArray viewIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      // Seven view ids map to slots 1 through 7 so that these views can be looked up by id.
      ids.put(R.id.vp_product_image, 1);
      viewIds.put(R.id.compose_nudging, 2);
      viewIds.put(R.id.tv_vip_banner, 3);
      viewIds.put(R.id.ib_previous, 4);
      viewIds.put(R.id.ib_next, 5);
      viewIds.put(R.id.compose_scroll_timer, 6);
      viewIds.put(R.id.hiv_preview, 7);
   }

   public ProductPagerBinding(DataBindingComponent bindingComponent, View view, ComposeView nudgingView, ComposeView scrollTimerView, PreviewHorizontalImageView previewView, AppCompatImageButton previousButton, AppCompatImageButton nextButton, AppCompatTextView vipBannerText, ViewPager2 imagePager) {
      super(bindingComponent, view, nudgingView, scrollTimerView, previewView, previousButton, nextButton, vipBannerText, imagePager);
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
      // With no variables there is nothing to push, so the pass only resets the flag.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 0 is the only flag, and hasPendingBindings stays true until executeBindings clears
         // it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

    /**
     * Every id returns false, including the one the other bindings here accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
