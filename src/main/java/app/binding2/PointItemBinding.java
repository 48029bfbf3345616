/*
 * Binds one PointItem to a small row: a formatted point amount, a label, the visibility of the
 * divider and the frame, and a throttled click on the frame that emits a refresh event on the
 * item's emitter. setItem and invalidateAll only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the values to the
 * views. No observable fields are registered, so only a new item or a full invalidation starts a
 * pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import pointevents.PointEvent;
import points.PointItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class PointItemBinding extends FrameTextBinding4 {
  /**
   * Maps layout view ids to slots in the 9-entry array that mapBindings fills. Of these, only slot
   * 7 (divider1) is handed to the base, as its divider view.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  /**
   * Kept between passes so one callback object is reused; executeBindings only retargets its item.
   */
  public RefreshCallback clickCallback;

  /**
   * Bit 0x1 means a new item was set and bit 0x2 means a full invalidation; executeBindings acts
   * when either is set (mask 3). The field starts with all bits set, but the constructor's
   * invalidateAll replaces that with 2.
   */
  public long dirtyFlags = -1L;

  public final FrameLayout rootLayout;

  static {
    VIEWS_WITH_IDS.put(R.id.tv_title, 5);
    VIEWS_WITH_IDS.put(R.id.tv_unit_point, 6);
    VIEWS_WITH_IDS.put(R.id.divider1, 7);
    VIEWS_WITH_IDS.put(R.id.tv_7days, 8);
  }

  public PointItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
  }

  private PointItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View) bindings[7], (View) bindings[3], (FrameLayout) bindings[4],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
    this.dividerBottom.setTag(null);
    this.frameContainer.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Schedules the first pass even before any item arrives; with a null item that pass shows a
    // point amount formatted from 0 and hides the divider and frame.
    invalidateAll();
  }

  @Override
  public final void setItem(PointItem _item) {
      this.viewModel = _item;
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(115);
      requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the bits in one locked step means a setItem racing with this pass
    // leaves its bit for the next pass instead of losing it.
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    PointItem viewModel = this.viewModel;
    long itemFlags = dirtyFlags & 3L;
    boolean enabled = false;
    RefreshCallback refreshCallback = null;
    String label;
    String pointText;
    if (itemFlags != 0L) {
        int code;
        if (viewModel != null) {
            enabled = viewModel.enabled;
            label = viewModel.label;
            code = viewModel.code;
            // The existing callback is reused and only pointed at the new item, so the frame's
            // listener always acts on the latest bound item.
            refreshCallback = clickCallback;
            if (refreshCallback == null) {
                refreshCallback = new RefreshCallback();
                clickCallback = refreshCallback;
            }
            refreshCallback.item = viewModel;
        } else {
            code = 0;
            label = null;
            refreshCallback = null;
            enabled = false;
        }
        // Formatted even for a null item, with code 0; for code 250, the format_point string gets
        // 250 as its argument.
        pointText = this.titleText.getResources().getString(R.string.format_point, Integer.valueOf(code));
    } else {
        pointText = null;
        label = null;
    }
    if (itemFlags != 0L) {
        ViewBindingsKt.bindVisibility(this.dividerBottom, enabled);
        ViewBindingsKt.bindVisibility(this.frameContainer, enabled);
        // When the item is null, the callback passed here is null too.
        ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.frameContainer, refreshCallback);
        TextBindingAdapter.setText(this.titleText, pointText);
        TextBindingAdapter.setText(this.subtitleText, label);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered by this binding, so a field change never marks it dirty.
    return false;
  }

  public static final class RefreshCallback implements Function0 {
    public PointItem item;

    @Override
    public final Object invoke() {
        // item is assigned in executeBindings before this callback is handed to the frame.
        item.eventEmitter.emit(PointEvent.RefreshBlockPoints.INSTANCE);
        return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 115, the same id setItem notifies; any other id returns false
        // so the caller knows nothing was applied.
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((PointItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
