/*
 * Binds a HomeItem to a single selectable text view. It shows the item's subtitle, attaches a
 * click action, and drives enabled state, text color and bold weight from the item's selected
 * ObservableBoolean. That observable is registered twice: as local field 0 for the enabled state
 * and as local field 1 for color and weight. A change to it therefore sets bits 0x1 and 0x2, and
 * both paths rerun. setItem sets bit 0x4 and invalidateAll sets bit 0x8, and either one reruns
 * every path.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.home.model.HomeItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import receivebutton.ReceiveButtonState;

public final class TextStateBinding extends ProductImageBinding5 {

  public TextStateBinding.TextClickAction clickAction;

  public long dirtyFlags;

  @Override
  public final void setItem(HomeItem item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  /**
   * Handles changes to local field 0. Only field id 0 sets bit 0x1; any other id returns false and
   * schedules nothing.
   */
  public final boolean updateDirtyFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    HomeItem item = this.item;
    int selectedValue = 0;
    int textColor;
    int itemIsSelected;
    boolean itemEnabled;
    String itemSubtitle;
    TextStateBinding.TextClickAction action;
    // 0xf is the union of all four bits. With none set, every value keeps its default and no view
    // is touched.
    if ((0xfL & dirtyFlags) != 0L) {
      // 0xd is bits 0x1, 0x4 and 0x8: the local field 0 path, a new item and a full rebind.
      // updateRegistration points the listener at the current item's observable, or drops it when
      // the item is null.
      if ((dirtyFlags & 0xdL) != 0L) {
        ObservableBoolean itemSelected;
        if (item != null) {
          itemSelected = item.selected;
        } else {
          itemSelected = null;
        }
        updateRegistration(0, itemSelected);
        if (itemSelected != null) {
          itemEnabled = itemSelected.get();
        } else {
          itemEnabled = false;
        }
      } else {
        itemEnabled = false;
      }
      // 0xe is bits 0x2, 0x4 and 0x8. selectedValue is 1 when the observable holds true, and stays
      // 0 for a null item or a null observable.
      long colorFlags = dirtyFlags & 0xeL;
      if (colorFlags != 0L) {
        ObservableBoolean itemSelected;
        if (item != null) {
          itemSelected = item.selected;
        } else {
          itemSelected = null;
        }
        updateRegistration(1, itemSelected);
        if (itemSelected != null) {
          selectedValue = itemSelected.get() ? 1 : 0;
        }
        if (colorFlags != 0L) {
          // Bits 32 and 16 record which color branch was taken. Later checks in this method test
          // only the low four bits.
          dirtyFlags |= selectedValue != 0 ? 32L : 16L;
        }
        // For example, selected true gives white, while selected false or a null item gives
        // gray_scale02.
        textColor = ViewDataBinding.getColorFromResource(this.textView, selectedValue != 0 ? R.color.white : R.color.gray_scale02);
      } else {
        textColor = 0;
      }
      // 0xc is the item bit plus the invalidate bit. The cached click action is reused with only
      // its value replaced. A null item leaves the action null, which clears the listener.
      if ((dirtyFlags & 0xcL) != 0L && item != null) {
        action = this.clickAction;
        if (action == null) {
          action = new TextStateBinding.TextClickAction();
          this.clickAction = action;
        }
        action.value = item;
        itemSubtitle = item.subtitle;
      } else {
        itemSubtitle = null;
        action = null;
      }
      itemIsSelected = selectedValue;
    } else {
      textColor = 0;
      itemIsSelected = 0;
      itemEnabled = false;
      itemSubtitle = null;
      action = null;
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      textutils.TextBindingAdapter.setText(this.textView, itemSubtitle);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, action);
    }
    if ((0xeL & dirtyFlags) != 0L) {
      this.textView.setTextColor(textColor);
      ViewBindingsKt.setBoldText(this.textView, itemIsSelected != 0, null);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      ViewBindingsKt.applyEnabledState(this.textView, itemEnabled, null);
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
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // For local field 1, a change with field id 0 sets bit 0x2. Local field 0 is handled by
    // updateDirtyFlag. Any other pairing returns false.
    if (localFieldId != 0) {
      if (localFieldId == 1) {
        ObservableBoolean observable = (ObservableBoolean) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
          }
        }
      }
      return false;
    }
    ObservableBoolean observable = (ObservableBoolean) object;
    return updateDirtyFlag(fieldId);
  }

  public TextStateBinding(DataBindingComponent dataBindingComponent, View root,
      AppCompatTextView textView) {
    super(dataBindingComponent, root, textView);
  }

  public static final class TextClickAction implements Function0 {
    public HomeItem value;

    @Override
    public final Object invoke() {
      // Requires value to be set by a prior bind. Posts a Clicked state, built from the item's
      // title and image URL, to the item's action.
      HomeItem item = value;
      item.action.onEntityUpdated(new ReceiveButtonState.Clicked(item.title, item.imageUrl));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((HomeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
