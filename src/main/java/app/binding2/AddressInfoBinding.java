/*
 * Binds a shipping-address view model to a section that shows either the current address (an
 * included header, a text and a checked text) or an included add-address button. setData and
 * changes in the observed isEnabled, isChanged and addressItem values set bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock and updates only the views they
 * cover. Three reusable click actions hold the current view model and turn taps into checkout
 * events on its event notifier. The two included bindings are invalidated, polled and executed
 * along with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.address3.AddressSummary;
import app.checkout.order.CheckoutEvent;
import app.checkout.order.CouponAction;
import app.event3.BaseEventViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import checkout.shipping.ShippingAddressViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

@SuppressWarnings("unchecked")
public final class AddressInfoBinding extends HeaderBinding3 {

  /**
   * Seven slots, matching the count given to mapBindings; slots 3 and 4 inside the root, slot 0,
   * are the two included layouts set in the static block.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

  public static final SparseIntArray VIEW_IDS;

  public ToggleCheckAction toggleCheckAction;

  public AddressTextAction addressTextAction;

  public AddAddressClickAction addAddressClickAction;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20, a bit
   * every mask in executeBindings includes, so the first pass updates all views.
   */
  public long mDirtyFlags = -1L;

  public final CallbackBinding childViewBinding0;

  public final AppCompatTextView mboundView1;

  public final AppCompatCheckedTextView mboundView2;

  static {
    String[] layouts = {"layout_address_info", "layout_add_address_button"};
    INCLUDES.setIncludes(0, layouts, new int[] { 3, 4 }, new int[] { R.layout.layout_address_info, R.layout.layout_add_address_button });
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_title, 5);
    VIEW_IDS.put(R.id.divider, 6);
  }

  public AddressInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private AddressInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View) bindings[6], (ItemFourTextBinding) bindings[3]);
    final AppCompatTextView boundView1 = (AppCompatTextView) bindings[5];
    if (this.header != null) {
      setContainedBinding(this.header);
    }
    final ConstraintLayout boundView0 = (ConstraintLayout) bindings[0];
    boundView0.setTag(null);
    this.childViewBinding0 = (CallbackBinding) bindings[4];
    if (this.childViewBinding0 != null) {
      setContainedBinding(this.childViewBinding0);
    }
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatCheckedTextView) bindings[2];
    this.mboundView2.setTag(null);
    // invalidateAll has to come last because it calls into header and childViewBinding0, which are
    // only assigned above.
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void setData(final ShippingAddressViewModel data) {
    // Bit 0x10 is also in every mask, so a new view model re-registers all three observables and
    // refreshes every view.
    this.data = data;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  /**
   * Only fieldId 0 counts; other ids return false and set no bit. Bit 0x4 is in none of
   * executeBindings' masks, so a header change only leaves this binding pending, and the closing
   * executeBindingsOn call refreshes the header itself.
   */
  public final boolean onChangeHeader(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeIsChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeIsEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Bits are copied and cleared in one locked step, so a change arriving during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ShippingAddressViewModel data = this.data;
    boolean isChangedValue = false;
    AddressSummary addressItem = null;
    boolean isEnabledValue;
    ToggleCheckAction toggleCheckAction;
    AddressTextAction addressTextAction;
    AddAddressClickAction addAddressClickAction;
    boolean notChanged;
    // flag bits: 0x1 isEnabled, 0x2 isChanged, 0x4 header, 0x8 addressItem, 0x10 data
    if ((0x3bL & dirtyFlags) != 0L) {
      // Each mask is 0x20 plus 0x10 plus one observable's bit, e.g. 0x31 for isEnabled, and 0x3b
      // is their union. Example: an isChanged flip alone gives 0x2, so only the isChanged read and
      // the visibility updates run, while header data, click listeners and checked state stay as
      // they were.
      if ((dirtyFlags & 0x31L) != 0L) {
        ObservableBoolean isEnabled;
        if (data != null) {
          isEnabled = data.isEnabled;
        } else {
          isEnabled = null;
        }
        // Registering under local id 0 routes later changes of this observable to onFieldChange
        // with localFieldId 0; without data the value falls back to false.
        updateRegistration(0, isEnabled);
        if (isEnabled != null) {
          isEnabledValue = isEnabled.get();
        } else {
          isEnabledValue = false;
        }
      } else {
        isEnabledValue = false;
      }
      boolean changed;
      if ((dirtyFlags & 0x32L) != 0L) {
        ObservableBoolean isChanged;
        if (data != null) {
          isChanged = data.isChanged;
        } else {
          isChanged = null;
        }
        updateRegistration(1, isChanged);
        if (isChanged != null) {
          isChangedValue = isChanged.get();
        }
        // changed keeps the read value and isChangedValue is negated, and the two are swapped back
        // below. Example: isChanged true shows the header, mboundView1 and mboundView2 and hides
        // the add-address button; false does the reverse.
        changed = isChangedValue;
        isChangedValue ^= true;
      } else {
        changed = false;
      }
      // With null data all three actions stay null, and the click listeners and the button's view
      // data are then set to null.
      if ((dirtyFlags & 0x30L) != 0L && data != null) {
        toggleCheckAction = this.toggleCheckAction;
        if (toggleCheckAction == null) {
          toggleCheckAction = new ToggleCheckAction();
          this.toggleCheckAction = toggleCheckAction;
        }
        toggleCheckAction.viewModel = data;
        addressTextAction = this.addressTextAction;
        if (addressTextAction == null) {
          addressTextAction = new AddressTextAction();
          this.addressTextAction = addressTextAction;
        }
        addressTextAction.viewModel = data;
        addAddressClickAction = this.addAddressClickAction;
        if (addAddressClickAction == null) {
          addAddressClickAction = new AddAddressClickAction();
          this.addAddressClickAction = addAddressClickAction;
        }
        addAddressClickAction.viewModel = data;
      } else {
        toggleCheckAction = null;
        addressTextAction = null;
        addAddressClickAction = null;
      }
      if ((dirtyFlags & 0x38L) != 0L) {
        ObservableField addressItemField;
        if (data != null) {
          addressItemField = data.addressItem;
        } else {
          addressItemField = null;
        }
        updateRegistration(3, addressItemField);
        if (addressItemField != null) {
          addressItem = (AddressSummary) addressItemField.get();
        }
      }
      notChanged = isChangedValue;
      isChangedValue = changed;
    } else {
      notChanged = false;
      isEnabledValue = false;
      addressItem = null;
      toggleCheckAction = null;
      addressTextAction = null;
      addAddressClickAction = null;
    }
    if ((dirtyFlags & 0x38L) != 0L) {
      this.header.setData(addressItem);
    }
    if ((dirtyFlags & 0x32L) != 0L) {
      ViewBindingsKt.setVisible(this.header.getRoot(), isChangedValue);
      ViewBindingsKt.setVisible(this.childViewBinding0.getRoot(), notChanged);
      ViewBindingsKt.setVisible(this.mboundView1, isChangedValue);
      ViewBindingsKt.setVisible(this.mboundView2, isChangedValue);
    }
    if ((dirtyFlags & 0x30L) != 0L) {
      this.childViewBinding0.setViewData(addAddressClickAction);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView1, addressTextAction);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView2, toggleCheckAction);
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      this.mboundView2.setChecked(isEnabledValue);
    }
    // The included bindings run after this binding's own updates, so the address just given to the
    // header is applied in the same pass.
    executeBindingsOn(this.header);
    executeBindingsOn(this.childViewBinding0);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.header.hasPendingBindings()) {
      return true;
    }
    if (this.childViewBinding0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigning rather than or-ing is enough, since 0x20 is in every mask; the included bindings
      // are invalidated too.
      mDirtyFlags = 32L;
    }
    this.header.invalidateAll();
    this.childViewBinding0.invalidateAll();
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 3 are isEnabled, isChanged, the header binding and addressItem; id 3 sets bit
    // 0x8 inline.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId == 3) {
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
              synchronized(this) {
                mDirtyFlags |= 8L;
                return true;
              }
            }
          }
          return false;
        }
        ItemFourTextBinding headerBinding = (ItemFourTextBinding) object;
        return onChangeHeader(fieldId);
      }
      ObservableBoolean isChanged = (ObservableBoolean) object;
      return onChangeIsChanged(fieldId);
    }
    ObservableBoolean isEnabled = (ObservableBoolean) object;
    return onChangeIsEnabled(fieldId);
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    throw null;
  }

  public static final class ToggleCheckAction implements Function0 {
    public ShippingAddressViewModel viewModel;

    @Override
    public final Object invoke() {
      ShippingAddressViewModel data = viewModel;
      BaseEventViewModel eventNotifier = data.eventNotifier;
      ObservableBoolean isEnabled = data.isEnabled;
      if (isEnabled.get()) {
        eventNotifier.onEntityAdded(CouponAction.RefreshAction.INSTANCE);
      } else {
        isEnabled.set(true);
        eventNotifier.onEntityUpdated(CheckoutEvent.ApplyEvent.INSTANCE);
      }
      return null;
    }
  }

  public static final class AddressTextAction implements Function0 {
    public ShippingAddressViewModel viewModel;

    @Override
    public final Object invoke() {
      ShippingAddressViewModel data = viewModel;
      // A missing summary and a null id both become an empty string, so the error event's id is
      // never null.
      AddressSummary summary = data.addressItem.b;
      String id = summary != null ? summary.getAddressId() : null;
      data.eventNotifier.onEntityUpdated(new CheckoutEvent.ErrorEvent(id == null ? "" : id));
      return null;
    }
  }

  public static final class AddAddressClickAction implements Function0 {
    public ShippingAddressViewModel viewModel;

    @Override
    public final Object invoke() {
      viewModel.eventNotifier.onEntityUpdated(CheckoutEvent.ClearEvent.INSTANCE);
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only 115, the id setData reports, is accepted; other ids return false and leave data
        // unchanged.
        boolean variableSet = true;
        if (115 == variableId) {
            setData((ShippingAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
