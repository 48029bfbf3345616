/*
 * Binds a layout that holds a Compose unit header and a RecyclerView. It maps both views out of
 * the inflated root and hands them to ComposeFeedBinding. No view is bound to an expression here,
 * so a rebind does nothing but clear dirtyFlags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import home.highlight.adapter.HighlightSection;
import kr.zalnobex.me.idus.R;

public final class ComposeHeaderBinding2 extends ComposeFeedBinding {
  /**
   * Maps view ids to their slots in the array that mapBindings fills; slot 0 is always the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Pending-rebind bits. Only invalidateAll sets a bit (0x2), and executeBindings clears it, so
   * the field starts at 0 until the constructor invalidates.
   */
  public long dirtyFlags;

  static {
    sViewsWithIds.put(R.id.compose_unit_header, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  public ComposeHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      ComposeView composeView, RecyclerView recyclerView) {
    super(bindingComponent, root, composeView, recyclerView);
  }

  /** The binder mapper's constructor: slot 0 the root, 1 the unit header (compose_unit_header), 2 the list (recyclerView). */
  public ComposeHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  /**
   * Casts the mapped slots to the header and list views, clears the root's binding tag and marks
   * the root as owned by this binding, then schedules the first rebind.
   */
  private ComposeHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ComposeView) bindings[1], (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewData(HighlightSection ViewData) {
    this.viewData = ViewData;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the bits is the whole rebind; nothing is pushed into the header or the list.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
