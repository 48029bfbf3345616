/*
 * Has no variables or views to bind. invalidateAll sets bit 2 and requests a rebind, and
 * executeBindings only clears the bits, so hasPendingBindings reports true only between those two
 * calls.
 */
package app.binding2;

import android.view.View;

public final class SimpleDataBinding extends GenericItemBinding {
   public long mDirtyFlags;

   public SimpleDataBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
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
      // No observable is registered, so no change is ever claimed.
      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
