/*
 * Binds a tab layout, toolbar and view pager with no variables. invalidateAll sets bit 1 and
 * requests a rebind; executeBindings then resets the tab selected state with null and wires the
 * toolbar back action. Views arrive through the constructor and mDirtyFlags starts at 0, so
 * nothing runs until invalidateAll is called.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kr.zalnobex.me.idus.R;

import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;

public final class ViewPagerBinding extends TabPagerBinding2 {
   /**
    * Lists the pager at slot 3, found only by id.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;

   static {
      VIEW_IDS.put(R.id.vp_base, 3);
   }

   public ViewPagerBinding(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
      super(bindingComponent, root, tabLayout, toolbar, viewPager);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Bit 1 comes only from invalidateAll, so this setup repeats once per full invalidate.
      if ((dirtyFlags & 1L) != 0L) {
         ViewBindingsKt.setTabSelectedState(this.tabLayout, null);
         ToolbarBindingsKt.bindToolbarBack(this.toolbar);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
