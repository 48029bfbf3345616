/*
 * Binds a screen with a guide icon, tab strip, toolbar and pager. It has no variables or
 * observables, so its only work is a setup that runs when invalidateAll sets bit 0x2. That setup
 * attaches a guide link, built from a string resource and the gift-card direct URL, to the icon,
 * then configures the tabs and toolbar.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.config.DirectUrl;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;

public final class GiftCardBinding2 extends TabToolbarBinding {
   /**
    * Maps the pager's id to slot 4; the pager has an id but no binding expression.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * In the shown code, only invalidateAll sets a bit here, namely 0x2.
    */
   public long dirtyFlags;

   static {
      viewIds.put(R.id.vp_base, 4);
   }

   public GiftCardBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView guideView, TabLayout tabLayout, Toolbar toolbar, ViewPager2 pager) {
      super(bindingComponent, root, guideView, tabLayout, toolbar, pager);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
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

   /**
    * No observables are registered, so no field change ever needs a rebind.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The URL is resolved only when the setup runs; otherwise it stays null and is not used.
      long guideDirty = dirty & 2L;
      String url = guideDirty != 0L ? DirectUrl.DIRECT_GIFT_CARD.getUrl() : null;
      if (guideDirty != 0L) {
         View guide = this.icon;
         ViewBindingsKt.setGuideLink(guide.getResources().getString(R.string.gift_card_guide), url, guide);
         ViewBindingsKt.setupTabs(this.tabs);
         ToolbarBindingsKt.setupToolbar(this.toolbar);
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
