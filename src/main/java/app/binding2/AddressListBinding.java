/*
 * Binds a ShippingAddressItem to an address row. The included address-info layout shows the
 * address, the icon and the row root send a delete event, one text sends an edit event and another
 * sends a select event. setItem, and changes to the item's checked ObservableBoolean, set bits in
 * dirtyFlags and request a rebind. executeBindings later reads and clears those bits and touches
 * only the views whose inputs changed. The included binding is invalidated, checked for pending
 * work and executed together with this one.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.address3.AddressSummary;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.shipping.ShippingAddressItem;
import app.shipping.events.AddressEvent;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

public final class AddressListBinding extends ProfileItemBinding {

  /**
   * Describes the included layout_address_info and is filled in by the static block; the
   * constructor passes it to mapBindings so that slot 5 becomes the profileView child binding.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public final ConstraintLayout rootLayout;
  public final AppCompatTextView titleText2;
  public final View divider;
  /**
   * Each click action is created on the first bind with an item and afterwards only retargeted, so
   * every view keeps the same listener object across rebinds.
   */
  public DeleteClickAction deleteAction;
  public EditClickAction editAction;
  public SelectClickAction selectAction;

  /**
   * Bits: 0x1 checked flag changed, 0x2 local field 1 changed, 0x4 item set, 0x8 full rebind. The
   * -1 lasts only until the constructor's invalidateAll replaces it with 0x8.
   */
  public long dirtyFlags = -1L;

  public AddressListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, null));
  }

  private AddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ItemFourTextBinding) bindings[5], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
    ViewDataBinding profileView = this.profileView;
    if (profileView != null) {
      // Registers the included binding as a child of this one.
      setContainedBinding(profileView);
    }
    // Clearing the tags removes the markers mapBindings used to find each view.
    this.iconImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText2 = (AppCompatTextView) bindings[3];
    this.titleText2.setTag(null);
    this.divider = (View) bindings[4];
    this.divider.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setItem(ShippingAddressItem item) {
    this.mItem = item;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    // 115 is the same id that setVariable accepts, so observers of that property learn of the new
    // item.
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  /**
   * Only fieldId 0 marks the checked bit; any other id is ignored and reports no change.
   */
  public final boolean onSelectedChanged(int fieldId) {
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
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits for the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ShippingAddressItem item = this.mItem;
    boolean itemSelected = false;
    AddressSummary clickItemAddressAddressInfo = null;
    boolean clickItemRemovable = false;
    boolean clickItemCheckedValue = false;
    boolean clickItemNotChecked = false;
    DeleteClickAction clickItemAddressWrapperlistener = null;
    boolean mboundView1View = false;
    ObservableBoolean clickItemChecked = null;
    EditClickAction clickItemAddressListener = null;
    SelectClickAction clickItemSelectListener = null;

    // 0xd covers the checked, item and full-rebind bits, which feed the views that depend on the
    // checked flag; 0xc covers only the item and full-rebind bits. Example: if only the checked
    // flag changes (0x1), 0xd is non-zero but 0xc is zero, so only the icon's enabled state and
    // titleText2's visibility are refreshed.
    long dirtyFlagsAddressWrapperlistenerClickItemAddressWrapperlistener = dirtyFlags & 0xdL;
    if (dirtyFlagsAddressWrapperlistenerClickItemAddressWrapperlistener != 0) {
      if ((dirtyFlags & 0xcL) != 0) {

        if (item != null) {
          clickItemRemovable = item.getRemovable();
          clickItemAddressWrapperlistener = (deleteAction == null) ? (deleteAction = new DeleteClickAction()) : deleteAction;
          clickItemAddressWrapperlistener.addressState = item;
          itemSelected = item.getSelected();
          clickItemAddressAddressInfo = item.getAddress();
          clickItemAddressListener = (editAction == null) ? (editAction = new EditClickAction()) : editAction;
          clickItemAddressListener.addressState = item;
          clickItemSelectListener = (selectAction == null) ? (selectAction = new SelectClickAction()) : selectAction;
          clickItemSelectListener.addressState = item;
        }
        // The divider shows only for non-removable items; with a null item this value is true.
        mboundView1View = !clickItemRemovable;
      }
      if (item != null) {
        clickItemChecked = item.getChecked();
      }

      // Observing the current checked ObservableBoolean as local field 0 routes its changes to
      // onFieldChange case 0.
      updateRegistration(0, clickItemChecked);

      if (clickItemChecked != null) {
        clickItemCheckedValue = clickItemChecked.get();
      }
      // A null item or a null checked flag leaves the value false, which disables the icon and
      // shows titleText2.
      clickItemNotChecked = !clickItemCheckedValue;
    }

    if ((dirtyFlags & 0xcL) != 0) {
      this.profileView.setFourTextModel(clickItemAddressAddressInfo);
      ViewBindingsKt.bindVisibility(this.iconImage, itemSelected);
      // The icon and the whole row both use the delete action; titleText2 edits and titleText
      // selects.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.iconImage, clickItemAddressWrapperlistener);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.rootLayout, clickItemAddressWrapperlistener);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.titleText2, clickItemAddressListener);
      ViewBindingsKt.bindVisibility(this.divider, mboundView1View);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, this.titleText, clickItemSelectListener);
    }
    if (dirtyFlagsAddressWrapperlistenerClickItemAddressWrapperlistener != 0) {
      ViewBindingsKt.applyEnabledState(this.iconImage, null, clickItemCheckedValue);
      ViewBindingsKt.bindVisibility(this.titleText2, clickItemNotChecked);
    }
    // Runs the included address layout's pending bindings after its model was set above.
    executeBindingsOn(this.profileView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts.
    if (profileView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, replacing any partial bits with the single full-rebind bit
      // that both masks in executeBindings include.
      dirtyFlags = 0x8L;
    }
    profileView.invalidateAll();
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        ObservableBoolean checked = (ObservableBoolean) object;
        return onSelectedChanged(fieldId);
      case 1:
        ToolbarBinding toolbar = (ToolbarBinding) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x2L;
            return true;
          }
        }
        return false;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    throw null;
  }

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    String[] singles = {"layout_address_info"};
    includedLayouts.setIncludes(0, singles, new int[]{5}, new int[]{R.layout.layout_address_info});
  }

  public static final class DeleteClickAction implements Function0 {
    public ShippingAddressItem addressState;

    @Override
    public final Object invoke() {
      ShippingAddressItem addressState = this.addressState;
      // Delete is posted only when the item is selected, and the icon is also visible only then; a
      // click on the row of an unselected item does nothing.
      if (addressState.getSelected()) {
        addressState.getActions().onEntityUpdated(new AddressEvent.Delete(addressState.getAddress().getAddressId()));
      }
      return null;
    }
  }

  /**
   * Edit, like delete and select, posts an event carrying the address id through the item's
   * actions callback, reading the item when clicked.
   */
  public static final class EditClickAction implements Function0 {
    public ShippingAddressItem addressState;

    @Override
    public final Object invoke() {
      ShippingAddressItem addressState = this.addressState;
      addressState.getActions().onEntityUpdated(new AddressEvent.Edit(addressState.getAddress().getAddressId()));
      return null;
    }
  }

  public static final class SelectClickAction implements Function0 {
    public ShippingAddressItem addressState;

    @Override
    public final Object invoke() {
      ShippingAddressItem addressState = this.addressState;
      addressState.getActions().onEntityUpdated(new AddressEvent.Select(addressState.getAddress().getAddressId()));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only variable id this binding accepts; any other id returns false.
        if (115 == variableId) {
            setItem((ShippingAddressItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
