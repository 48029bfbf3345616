/*
 * Binds a SpannableTextItem to a collapsible row made of a title, a badge, a body text, a toggle
 * label and a rotating arrow. Changes reach executeBindings through three dirty bits: 0x2 from
 * setItem, 0x4 from invalidateAll, and 0x1 when the item's data ObservableBoolean fires.
 * executeBindings always reads data. It rebinds the title, badge and click listener only for 0x2
 * or 0x4, while the expanded-state views follow any of the three bits. A click runs ToggleAction,
 * which flips data; the observer then sets 0x1, so only the expanded-state views rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.checkout.order.CouponAction;
import ui.spannable.SpannableTextItem;
import textutils.TextBindingAdapter;
import app.model.RotationAnimatorKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CollapsibleBinding extends ImageLabelBinding2 {
  /**
   * Kept across binds so the container keeps one listener instance; only its viewModel is swapped
   * for each new item.
   */
  public ToggleAction viewModelDataOnStateChangedAction;

  /**
   * Pending-work bits, read and written only inside synchronized(this) blocks, so setters and
   * observer callbacks can mark work while a bind is taking the bits.
   */
  public long mDirtyFlags;

  public CollapsibleBinding(View rootView,
      AppCompatImageView leftIcon,
      AppCompatImageView rightIcon,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatTextView badgeText,
      LinearLayoutCompat container,
      DataBindingComponent component) {
    super(rootView, leftIcon, rightIcon, titleText, subtitleText, badgeText, container, component);
  }

  @Override
  public final void setItem(SpannableTextItem mItem) {
    // The item is stored before the bit is set, so the next executeBindings reads this item.
    this.mItem = mItem;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // 115 is the same variable id that setVariable accepts, so property observers of this binding
    // learn that the item changed.
    notifyPropertyChanged(115);
    
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Read and clear dirty flags
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SpannableTextItem itemViewModel = this.mItem;
    ToggleAction collapsible2ViewModelDataOnStateChangedAction = null;
    java.lang.String itemViewModelTextValue = null;
    android.text.SpannableStringBuilder itemViewModelDataText = null;
    float viewModelDataScrollableValue = 0.0f;
    float viewModelDataNoScrollableValue = 0.0f;
    boolean viewModelDataValue = false;
    androidx.databinding.ObservableBoolean viewModelData = null;
    java.lang.String viewModelDataVisibleOnExpandedStateChangedString = null;
    boolean itemViewModelIsBadgeTextVisible = false;

    // Any of the three bits gets here, including a lone 0x1 from a data flip, so data is read
    // fresh on every pass. With a null item, data stays null and the expanded state reads as
    // false.
    if ((dirtyFlags & 0x7L) != 0) {



        if (itemViewModel != null) {
          // read viewModel.data
          viewModelData = itemViewModel.data;
        }
        // Observes data in slot 0 and moves the registration off any earlier ObservableBoolean;
        // passing null only drops the old one. A change on it comes back through onFieldChange
        // with slot 0.
        updateRegistration(0, viewModelData);


        if (viewModelData != null) {
          // read viewModel.data.get()
          viewModelDataValue = viewModelData.get();
        }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelDataValue) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x8L;
        }
      }

        // the arrow turns from 0 to 180 degrees when expanding and back when collapsing
        viewModelDataNoScrollableValue = viewModelDataValue ? 180.0f : 0.0f;
        // The two angles are always mirror images of each other and are passed as start, then end,
        // to animateRotation below.
        viewModelDataScrollableValue = viewModelDataValue ? 0.0f : 180.0f;

        // read viewModel.data.get() ? id_003_close1 : id_239_GoToProfile
        viewModelDataVisibleOnExpandedStateChangedString = viewModelDataValue ? toggleText.getResources().getString(R.string.id_003_close1) : toggleText.getResources().getString(R.string.id_239_GoToProfile);
      // Only a new item or a full invalidation rebuilds the listener and reads the text fields; a
      // data flip alone leaves them as they were bound. With a null item they all stay null or
      // false and are still bound below.
      if((dirtyFlags & 0x6L) != 0) {
        if(itemViewModel != null) {
          // read viewModel
          collapsible2ViewModelDataOnStateChangedAction = viewModelDataOnStateChangedAction;
          if (collapsible2ViewModelDataOnStateChangedAction == null) {
            collapsible2ViewModelDataOnStateChangedAction = new ToggleAction();
            viewModelDataOnStateChangedAction = collapsible2ViewModelDataOnStateChangedAction;
          }
          // The reused listener now acts on this item, so a click toggles this item's data.
          collapsible2ViewModelDataOnStateChangedAction.viewModel = itemViewModel;
          // read viewModel.textValue
          itemViewModelTextValue = itemViewModel.textValue;
          // read viewModel.isBadgeTextVisible
          itemViewModelIsBadgeTextVisible = itemViewModel.isBadgeTextVisible;
          // read viewModel.text
          itemViewModelDataText = itemViewModel.text;
        }
      }
    }
    // With 0x2 or 0x4 set, these four views get the values read above, which are null or false if
    // the item was null.
    if ((dirtyFlags & 0x6L) != 0) {

        TextBindingAdapter.setText(this.contentText, itemViewModelDataText);
      ViewBindingsKt.bindVisibility(this.badgeText, itemViewModelIsBadgeTextVisible);
        TextBindingAdapter.setText(this.titleText, itemViewModelTextValue);
      // Clicks anywhere on the container run the toggle; the throttled-listener helper is given a
      // delay of 0L.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, collapsible2ViewModelDataOnStateChangedAction);
    }
    // Body visibility, arrow rotation and toggle label follow data on every rebind, including one
    // caused only by 0x1.
    if ((dirtyFlags & 0x7L) != 0) {

      ViewBindingsKt.bindVisibility(this.contentText, viewModelDataValue);
      RotationAnimatorKt.animateRotation(this.arrowImage, viewModelDataScrollableValue, viewModelDataNoScrollableValue);
        TextBindingAdapter.setText(this.toggleText, viewModelDataVisibleOnExpandedStateChangedString);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    // Work counts as pending while any bit is set; executeBindings clears all bits at once.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Plain assignment instead of OR: 0x4 alone already satisfies both masks in
            // executeBindings, so any other bits would add nothing.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot, the data ObservableBoolean passed to
    // updateRegistration(0, ...).
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelData((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelData(androidx.databinding.ObservableBoolean viewModelData, int fieldId) {
    // Field id 0 is what ObservableBoolean.set reports as a whole-value change. Returning true
    // tells the binding to schedule a rebind; any other field id returns false and marks nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // Listener Stub Implementations
  public static final class ToggleAction implements Function0 {
    public SpannableTextItem viewModel;
    /**
     * Flips the expanded state. The observer on data then sets 0x1, so the arrow, body and toggle
     * label rebind.
     */
    @Override
    public java.lang.Object invoke() {
      viewModel.data.set(!viewModel.data.get());
      // After every flip, in either direction, CouponAction.ResetAction is sent to the item's
      // actionHandler.
      viewModel.actionHandler.handle(CouponAction.ResetAction.INSTANCE);
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and its value must be a SpannableTextItem or the cast throws.
        // Any other id returns false and leaves the binding unchanged.
        if (115 == variableId) {
            setItem((SpannableTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
