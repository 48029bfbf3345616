/*
 * Binding that holds a payment WebView passed in by its caller and has no variables, so
 * executeBindings only clears the dirty flags and setVariable rejects every id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

public final class PaymentWebBinding extends WebPageBinding
{
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags;

  static
  {
    // Maps the wbPayment view id to slot 1 of a mapped views array.
    viewIdMap.put(R.id.wbPayment, 1);
  }

  public PaymentWebBinding(final DataBindingComponent component,final View root, final WebView webView)
  {
    super(component, root, webView);
  }

  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return this.dirtyFlags != 0L ? true:false;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 2 only marks the binding as pending until the next rebind clears it.
      this.dirtyFlags = 2L;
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
