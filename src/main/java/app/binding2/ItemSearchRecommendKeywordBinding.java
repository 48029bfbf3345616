/*
 * Shows a recommended search keyword in a clickable text view. setState stores a
 * CollectionItemViewModel and marks bit 0x1, and invalidateAll marks bit 0x2; executeBindings then
 * writes the keyword and installs a throttled click listener. The listener is a reusable
 * ItemCallback whose item field points at the current state. Invoking it wraps that state in a
 * HomeItem.CollectionItem and passes it to the state's action.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.home.items.HomeItem;
import search.CollectionItemViewModel;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ItemSearchRecommendKeywordBinding extends ItemStateBinding {
  public final AppCompatTextView mboundView0;

  public ItemCallback mStateCallback;

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
   */
  public long mDirtyFlags = -1L;

  public ItemSearchRecommendKeywordBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    this.mboundView0 = (AppCompatTextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setState(CollectionItemViewModel State) {
    this.state = State;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String stateName = null;
    CollectionItemViewModel state = this.state;
    // Stays null when state is null, so in that case the click listener is installed with a null
    // callback.
    ItemSearchRecommendKeywordBinding.ItemCallback stateCallback = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (state != null) {
          // the click callback is created once and reused for later states
          stateCallback = mStateCallback;
          if (stateCallback == null) {
            stateCallback = new ItemSearchRecommendKeywordBinding.ItemCallback();
            mStateCallback = stateCallback;
          }
          stateCallback.item = state;
          // read state.name
          stateName = state.getKeyword();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.mboundView0, stateName);
      // The throttle delay passed here is 0L.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, stateCallback);
    }
  }

  public static final class ItemCallback implements Function0 {
    public CollectionItemViewModel item;

    @Override
    public final Object invoke() {
      // The item from the latest bind is used, and invoke expects it to be non-null.
      final CollectionItemViewModel item = this.item;
      item.getAction().onEntityUpdated(new HomeItem.CollectionItem(item));
      // The return value is null, so callers get no result back.
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and its value must be a CollectionItemViewModel.
        if (115 == variableId) {
            setState((CollectionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
