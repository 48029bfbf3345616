/*
 * Binds no variables or views: invalidateAll sets bit 1 and requests a rebind, and executeBindings
 * only clears the flags.
 */
package app.binding2;

import android.view.View;

public final class SimpleDataBinding2
  extends BasePlaceholderBinding
{
  public long mDirtyFlags;
  
  public SimpleDataBinding2(Object paramObject, View paramView, int paramInt)
  {
    super(paramObject, paramView, paramInt);
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Any non-zero value makes hasPendingBindings report true until executeBindings runs.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
