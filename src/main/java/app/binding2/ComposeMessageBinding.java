/*
 * Data binding for a layout that hosts a ComposeView and has no bound variables, so it only keeps
 * the framework's dirty bookkeeping. invalidateAll marks bit 2, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class ComposeMessageBinding extends ComposeBinding6 {
   /**
    * Maps the title and card view ids to binding slots 1 and 2.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.tv_title, 1);
      sViewsWithIds.put(R.id.compose_message_card, 2);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
         // Clearing the flags is the whole pass; no view is updated here.
         return;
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
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false because this class registers no observable, so nothing here can ask for a
      // rebind.
      return false;
   }

   public ComposeMessageBinding(DataBindingComponent bindingComponent, View view, ComposeView composeView) {
      super(bindingComponent, view, composeView);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
