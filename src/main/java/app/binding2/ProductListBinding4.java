/*
 * Binding over a container, a compose header and a product list that writes no values into its
 * views. setViewData only stores the section: it sets no flag and requests no rebind.
 * executeBindings only clears the flags. setVariable accepts no id, so the section can be set only
 * by calling setViewData directly. invalidateAll sets bit 1 and requests a rebind, and because the
 * flags start at zero, nothing is pending before that call.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.items.ItemsSection;
import kr.zalnobex.me.idus.R;

public final class ProductListBinding4
  extends LinearComposeBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    // Slots 1 and 2 are listed for id lookup, but this constructor takes the views already
    // resolved.
    sViewsWithIds.put(R.id.compose_unit_header, 1);
    sViewsWithIds.put(R.id.rv_product, 2);
  }
  
  @Override
  public final void setViewData(ItemsSection viewData)
  {
    this.viewData = viewData;
  }
  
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
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  public ProductListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayoutCompat container,
      ComposeView composeView, RecyclerView recyclerView)
  {
    super(bindingComponent, root, container, composeView, recyclerView);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
