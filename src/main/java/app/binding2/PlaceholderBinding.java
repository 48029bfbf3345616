/*
 * Binding with no variables and no bound views. executeBindings only clears the flags, and
 * invalidateAll sets bit 0 and schedules a rebind. hasPendingBindings reports true from that call
 * until the rebind runs. The flags start at zero, so nothing is pending before the first
 * invalidateAll.
 */
package app.binding2;

import android.view.View;

public final class PlaceholderBinding
  extends BasePlaceholderBinding
{
  public long dirtyFlags;
  
  @Override
  public final void executeBindings()
  {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  public PlaceholderBinding(Object bindingComponent, View root, int localFieldCount)
  {
    // The local field count is passed straight to the superclass; this class registers no observed
    // fields itself.
    super(bindingComponent, root, localFieldCount);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
