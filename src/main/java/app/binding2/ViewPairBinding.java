/*
 * Concrete SimpleViewBinding2 with no variables: it tracks a single invalidation bit, and
 * executeBindings clears that bit without touching any view.
 */
package app.binding2;

import android.view.View;

public final class ViewPairBinding extends SimpleViewBinding2 {

  // long used to indicate dirty bits
  public long mDirtyFlags;

  public ViewPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View secondView) {
    super(bindingComponent, root, secondView);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit, so hasPendingBindings is true only between an invalidation and the
        // next executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
