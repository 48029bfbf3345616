/*
 * Binds a layout that holds a toolbar and a ComposeView. Its one bound effect is attaching toolbar
 * back handling. The effect runs only after invalidateAll, because no variable or observable field
 * feeds this binding. invalidateAll marks bit 2 and requests a rebind, and executeBindings then
 * consumes the bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

import app.bindings.ToolbarBindingsKt;

public final class ComposeToolbarBinding2 extends ComposeToolbarBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // Only the ComposeView is listed by id and placed at slot 2; the toolbar reaches the
    // superclass through the constructor arguments.
    VIEWS_WITH_IDS.put(R.id.compose_view, 2);
  }

  public long dirtyFlags;

  public ComposeToolbarBinding2(DataBindingComponent bindingComponent, View root, ComposeView composeView, Toolbar toolbar) {
    super(bindingComponent, root, composeView, toolbar);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so an invalidation that arrives during
      // the pass marks the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    // Bit 2 comes only from invalidateAll, so the back binding is applied once per full
    // invalidation and not again on later passes.
    if ((dirtyFlags & 2L) != 0L) {
      ToolbarBindingsKt.bindToolbarBack(this.toolbar);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
