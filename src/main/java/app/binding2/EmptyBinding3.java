/*
 * Binding for a layout with no variables or bound expressions: executeBindings only clears the
 * dirty flags, setVariable rejects every id, and field changes are ignored.
 */
package app.binding2;

import android.view.View;

public final class EmptyBinding3 extends PlainBinding
{
  public long dirtyFlags;

  public EmptyBinding3(final Object component,final View root,int localFieldCount){
  super(component,root,localFieldCount);
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return  dirtyFlags != 0L ?true:false;
    }
  }

  @Override
  public final void invalidateAll()
  {
      synchronized (this)
      {
        // Bit 2 is the only flag ever set; it keeps hasPendingBindings true until the next rebind
        // clears it.
        dirtyFlags = 2L;
      }
      super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
