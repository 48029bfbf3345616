/*
 * Wraps a single FrameLayout as the root of a BaseViewModelBinding without pushing any data into
 * it. The view model setter only stores the FrameData, and executeBindings just clears the dirty
 * flags.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.frame.FrameData;

public final class FrameDataBinding extends BaseViewModelBinding {
  public final FrameLayout frame;

  public long mDirtyFlags = -1L;

  public FrameDataBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There is one slot, and the frame at index 0 is the root itself.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(FrameData ViewModel) {
    // No dirty bit is set and no rebind is requested, because no view here reads the model.
    this.mViewModel = ViewModel;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flags is all this pass does, and it makes
      // hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
