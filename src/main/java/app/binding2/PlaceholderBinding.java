package app.binding2;

import android.view.View;

/**
 * Binding with no variables. Rebinds only clear the dirty state.
 */
public final class PlaceholderBinding
  extends BasePlaceholderBinding
{
  public long dirtyFlags;
  
  @Override
  public final void i()
  {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean o()
  {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void q()
  {
    synchronized (this) {
      // Bit 0 stands for a full rebind. It has no effect on the views.
      dirtyFlags = 1L;
    }
    y();
  }
  
  @Override
  public final boolean v(int localFieldId, int fieldId, Object object)
  {
    return false;
  }
  
  public PlaceholderBinding(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
