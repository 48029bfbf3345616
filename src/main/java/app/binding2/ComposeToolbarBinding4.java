/*
 * Binds a layout holding a ComposeView and a toolbar, with no data variables. Its only work is
 * calling bindToolbarBack on the toolbar when bit 2, which invalidateAll sets, is pending, so
 * setVariable accepts no id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import app.bindings.ToolbarBindingsKt;
import kr.zalnobex.me.idus.R;

public final class ComposeToolbarBinding4 extends ComposeToolbarBinding3 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      // The ComposeView has no binding expression, so it is found by id into slot 2 of the
      // bindings array.
      sViewsWithIds.put(R.id.compose_view, 2);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      if((dirtyFlags & 2L) != 0L) {
         ToolbarBindingsKt.bindToolbarBack(this.toolbar);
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
         // This assigns the only bit executeBindings checks, so each invalidateAll leads to one
         // bindToolbarBack call on the next pass.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public ComposeToolbarBinding4(DataBindingComponent bindingComponent, View root, ComposeView composeView, Toolbar toolbar) {
      super(bindingComponent, root, composeView, toolbar);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
