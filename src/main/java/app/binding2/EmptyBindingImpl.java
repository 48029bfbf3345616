/*
 * Binding with no views or variables of its own. invalidateAll sets bit 1 and requests a rebind,
 * and executeBindings only clears the flags, so hasPendingBindings is true only between those two
 * calls. setVariable rejects every id.
 */
package app.binding2;

import android.view.View;

public final class EmptyBindingImpl extends BaseBinding2 {
   /**
    * Starts at 0, because the constructor does not call invalidateAll. A new instance therefore
    * reports nothing pending.
    */
   public long dirtyFlags;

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

   public EmptyBindingImpl(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
