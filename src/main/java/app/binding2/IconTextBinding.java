/*
 * Binds a FilterActionItem to a row with an icon, a label and an arrow. The icon's enabled state
 * and the label's bold text follow the item's observable selected flag, and the label also shows
 * the item's key. A root click runs the item's optional onClick and then posts an ActionClick
 * event. An arrow click posts a ShowDescription event when the item has a description. The
 * selected observable is watched as local field 0, and its changes set bit 0. setViewModel sets
 * bit 1 and invalidateAll sets bit 2, and executeBindings redraws only the views tied to the set
 * bits.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import filterevent.FilterEvent;
import kotlin.jvm.functions.Function0;
import quickfilter.FilterActionItem;

public final class IconTextBinding extends ItemBaseBinding  {
  /**
   * Both callbacks are created once and pointed at the current item on each rebind that has bit 1
   * or bit 2 set.
   */
  public ToggleCallback toggleClick;

  public ActionCallback actionClick;

  // bit 0: state.selected, bit 1: state, bit 2: invalidate all
  public long dirtyFlags = -1L;

  public final LinearLayoutCompat rootLayout;

  public final AppCompatImageView iconView;

  public final AppCompatTextView labelView;

  public final AppCompatImageView arrowView;

  public IconTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Four views by index: root layout 0, icon 1, label 2 and arrow 3.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private IconTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (AppCompatImageView) bindings[1];
    this.iconView.setTag(null);
    this.labelView = (AppCompatTextView) bindings[2];
    this.labelView.setTag(null);
    this.arrowView = (AppCompatImageView) bindings[3];
    this.arrowView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewModel(FilterActionItem item) {
    this.viewModel = item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final FilterActionItem state = this.viewModel;
    final long stateDirty = dirtyFlags & 0x7L;
    boolean stateHasDescription = false;
    String stateKey;
    boolean stateSelectedB;
    ActionCallback actionCallback;
    ToggleCallback toggleCallback;
    if (stateDirty != 0L) {
      boolean hasDescription;
      // Callbacks and hasDescription are reloaded only for a new item or a full invalidate. A
      // selected-only change skips them because the views they feed are not rebound on that pass.
      if ((dirtyFlags & 0x6L) != 0L && state != null) {
        toggleCallback = this.toggleClick;
        if (toggleCallback == null) {
          toggleCallback = new ToggleCallback();
          this.toggleClick = toggleCallback;
        }
        toggleCallback.state = state;
        actionCallback = this.actionClick;
        if (actionCallback == null) {
          actionCallback = new ActionCallback();
          this.actionClick = actionCallback;
        }
        actionCallback.state = state;
        // read state.hasDescription
        hasDescription = state.getHasDescription();
      } else {
        // With no item, both listeners are given null and the arrow's visibility is bound to
        // false.
        hasDescription = false;
        toggleCallback = null;
        actionCallback = null;
      }
      ObservableBoolean stateSelected;
      if (state != null) {
        // read state.selected
        stateSelected = state.getSelected();
        // read state.key
        stateKey = state.getKey();
      } else {
        stateKey = null;
        stateSelected = null;
      }
      // Watches selected as local field 0 so toggling it reaches onChangeStateSelected.
      updateRegistration(0, stateSelected);
      boolean selected = false;
      if (stateSelected != null) {
        // read state.selected.get()
        selected = stateSelected.get();
      }
      stateSelectedB = selected;
      stateHasDescription = hasDescription;
    } else {
      stateSelectedB = false;
      stateKey = null;
      toggleCallback = null;
      actionCallback = null;
    }
    // Example: after selected flips, the flags are 0x1, which match 0x7 but not 0x6. So only the
    // icon and label below are redrawn, and the listeners and arrow stay as they are.
    if ((dirtyFlags & 0x6L) != 0L) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, actionCallback);
      // The arrow's visible-or-gone state follows whether the item has a description.
      ViewBindingsKt.setVisibleOrGone(this.arrowView, stateHasDescription);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.arrowView, toggleCallback);
    }
    if (stateDirty != 0L) {
      ViewBindingsKt.applyEnabledState(this.iconView, null, stateSelectedB);
      ViewBindingsKt.setBoldText(this.labelView, stateSelectedB, stateKey);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeStateSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeStateSelected(ObservableBoolean stateSelected, int fieldId) {
    // Only the whole-value change, field id 0, marks selected dirty.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Arrow action. It checks hasDescription again at click time, so clicking an item without a
   * description posts nothing.
   */
  public static final class ToggleCallback implements Function0 {
    public FilterActionItem state;

    @Override
    public final Object invoke() {
      final FilterActionItem state = this.state;
      if (state.getHasDescription()) {
        state.getEventNotifier().post(new FilterEvent.ShowDescription(state.getDescription()));
      }
      return null;
    }
  }

  public static final class ActionCallback implements Function0 {
    public FilterActionItem state;

    @Override
    public final Object invoke() {
      final FilterActionItem state = this.state;
      // The item's own onClick, when present, runs before the ActionClick event is posted.
      final Function0<?> onClick = state.getOnClick();
      if (onClick != null) {
        onClick.invoke();
      }
      state.getEventNotifier().post(new FilterEvent.ActionClick(state));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((FilterActionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
