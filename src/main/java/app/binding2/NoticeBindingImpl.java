/*
 * Binding with no variables, whose executeBindings only clears the flag that invalidateAll sets;
 * setVariable rejects every id. sViewsWithIds records that the view with id tv_notice takes index
 * 1 of a mapped bindings array.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import kr.zalnobex.me.idus.R;

public final class NoticeBindingImpl extends LayoutBindingBase {
   public static final SparseIntArray sViewsWithIds;
   /**
    * Zero on construction, so nothing is pending until invalidateAll sets bit 1.
    */
   public long dirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tv_notice, 1);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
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
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public NoticeBindingImpl(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
