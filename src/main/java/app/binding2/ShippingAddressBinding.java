/*
 * Binds a shipping-address form, made of six included input layouts, a default-address checkbox, a
 * label, a toolbar and a loading include, to an address view model. setListener and the callbacks
 * for four observables on the view model's observables object set bits in mDirtyFlags.
 * executeBindings clears those bits and, for each group, reads only the values whose bits are set,
 * re-registering each observable it reads. The checkbox also writes back through mCheckedListener.
 * A click on the label runs ValidationAction, which validates the fields and then calls the view
 * model. Invalidation, lifecycle owner and pending checks are forwarded to all seven includes.
 */
package app.binding2;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;

import inputaddress.InputAddressState;
import app.dispatch4.AddressInputField;
import app.address2.AddressInputViewModel;
import category.CategoryHomeState;
import textutils.TextBindingAdapter;
import app.bindings.ToolbarBindingsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class ShippingAddressBinding extends ScrollContentBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;
    public final EditableItemBinding mInputItem1;
    public final EditableItemBinding mInputItem2;
    public final EditableItemBinding mInputItem3;
    public final EditableItemBinding mInputItem4;
    public final EditableItemBinding mSearchInputItem;
    /**
     * Two-way path for the checkbox: a user toggle is written back into observables.empty (the default-address toggle). If the
     * view model or that observable is null, the change is dropped.
     */
    public final InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean checked = mCheckBox.isChecked();
            AddressInputViewModel viewModel = ShippingAddressBinding.this.listener;
            if (viewModel != null) {
                CategoryHomeState observables = viewModel.getObservables();
                if (observables != null) {
                    ObservableBoolean isChecked = (ObservableBoolean) observables.getEmpty();
                    if (isChecked != null) {
                        isChecked.set(checked);
                    }
                }
            }
        }
    };
    /**
     * Bits: 1 label text, 2 loading, 4 checkbox state, 8 toolbar title, 16 replaced view model, 32
     * full invalidate. The -1 start is overwritten with 32 by the constructor.
     */
    public long mDirtyFlags = -1L;
    public final FlagBinding mLoadingProgress;
    public final TagListBinding3 mAliasChip;
    public final AppCompatCheckBox mCheckBox;
    /**
     * Created on first use and then reused, with only its viewModel reassigned, so the label keeps
     * receiving the same action object across rebinds.
     */
    public ValidationAction mValidationAction;

    static {
        String[] includes0 = new String[]{"layout_loading_progress"};
        // Fourteen slots. The root at 0 includes the loading layout at 11, and the container at 2
        // includes the search item at 5, four input items at 6 to 9 and the alias chip at 10. The
        // divider and the scroll view take 12 and 13.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, includes0, new int[]{11}, new int[]{kr.zalnobex.me.idus.R.layout.layout_loading_progress});
        INCLUDES.setIncludes(2, new String[]{"layout_shipping_address_search_input_item", "layout_shipping_address_input_item", "layout_shipping_address_input_item", "layout_shipping_address_input_item", "layout_shipping_address_input_item", "layout_shipping_address_alias_chip_item"}, new int[]{5, 6, 7, 8, 9, 10}, new int[]{kr.zalnobex.me.idus.R.layout.layout_shipping_address_search_input_item, kr.zalnobex.me.idus.R.layout.layout_shipping_address_input_item, kr.zalnobex.me.idus.R.layout.layout_shipping_address_input_item, kr.zalnobex.me.idus.R.layout.layout_shipping_address_input_item, kr.zalnobex.me.idus.R.layout.layout_shipping_address_input_item, kr.zalnobex.me.idus.R.layout.layout_shipping_address_alias_chip_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.divider, 12);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.ns_contents, 13);
    }

    public ShippingAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, sViewsWithIds));
    }

    private ShippingAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12, 2, 13, 1 and 4 go to the superclass as divider, container, scroll view,
        // toolbar and label.
        super(bindingComponent, root, (View) bindings[12], (LinearLayoutCompat) bindings[2], (NestedScrollView) bindings[13], (Toolbar) bindings[1], (AppCompatTextView) bindings[4]);
        container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mLoadingProgress = (FlagBinding) bindings[11];
        if (mLoadingProgress != null) {
            setContainedBinding(mLoadingProgress);
        }
        mSearchInputItem = (EditableItemBinding) bindings[5];
        if (mSearchInputItem != null) {
            setContainedBinding(mSearchInputItem);
        }
        mInputItem1 = (EditableItemBinding) bindings[6];
        if (mInputItem1 != null) {
            setContainedBinding(mInputItem1);
        }
        mInputItem2 = (EditableItemBinding) bindings[7];
        if (mInputItem2 != null) {
            setContainedBinding(mInputItem2);
        }
        mInputItem3 = (EditableItemBinding) bindings[8];
        if (mInputItem3 != null) {
            setContainedBinding(mInputItem3);
        }
        mInputItem4 = (EditableItemBinding) bindings[9];
        if (mInputItem4 != null) {
            setContainedBinding(mInputItem4);
        }
        mAliasChip = (TagListBinding3) bindings[10];
        if (mAliasChip != null) {
            setContainedBinding(mAliasChip);
        }
        mCheckBox = (AppCompatCheckBox) bindings[3];
        mCheckBox.setTag(null);
        toolbar.setTag(null);
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mSearchInputItem.setLifecycleOwner(lifecycleOwner);
        mInputItem1.setLifecycleOwner(lifecycleOwner);
        mInputItem2.setLifecycleOwner(lifecycleOwner);
        mInputItem3.setLifecycleOwner(lifecycleOwner);
        mInputItem4.setLifecycleOwner(lifecycleOwner);
        mAliasChip.setLifecycleOwner(lifecycleOwner);
        mLoadingProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setListener(AddressInputViewModel viewModel) {
        this.listener = viewModel;
        synchronized (this) {
            // Bit 16 passes every view-model mask (48, 49, 50, 52, 56), so a new view model
            // refreshes all values.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Despite its name, this handles local field 0, which is registered to observables.subtitle (the
     * label text). It sets bit 1.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, observables.empty (the checkbox state). It sets bit 4.
     */
    public final boolean onChangeViewModelChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, observables.loading (the loading flag). It sets bit 2.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressInputViewModel viewModel = this.listener;
        AddressInputField aliasField;
        AddressInputField phoneField;
        AddressInputField detailAddressField;
        AddressInputField addressField;
        AddressInputField nameField;
        ValidationAction validationAction;
        boolean checkBoxEnabled;
        String labelText;
        String toolbarTitle;
        boolean loading;
        boolean checked;
        // 63 covers all six bits; with none set, every value stays at its null or false default
        // and nothing below is applied.
        if ((dirtyFlags & 63) != 0) {
            // 48 = 16 | 32: the field items, the checkbox enable state and the click action change
            // only when the view model is replaced or on a full invalidate.
            if ((dirtyFlags & 48) != 0) {
                boolean isDefaultAddress;
                if (viewModel != null) {
                    isDefaultAddress = viewModel.isDefaultAddress();
                    aliasField = viewModel.getAliasField();
                    phoneField = viewModel.getPhoneField();
                    detailAddressField = viewModel.getDetailAddressField();
                    addressField = viewModel.getAddressField();
                    nameField = viewModel.getNameField();
                    validationAction = this.mValidationAction;
                    if (validationAction == null) {
                        validationAction = new ValidationAction();
                        this.mValidationAction = validationAction;
                    }
                    // Assigned on each pass, so the reused action always calls the view model
                    // bound most recently.
                    validationAction.viewModel = viewModel;
                } else {
                    isDefaultAddress = false;
                    aliasField = null;
                    phoneField = null;
                    detailAddressField = null;
                    addressField = null;
                    nameField = null;
                    validationAction = null;
                }
                // The checkbox is disabled only for a default address. A null view model gives
                // false here, so the checkbox is enabled.
                checkBoxEnabled = !isDefaultAddress;
            } else {
                checkBoxEnabled = false;
                aliasField = null;
                phoneField = null;
                detailAddressField = null;
                addressField = null;
                nameField = null;
                validationAction = null;
            }
            CategoryHomeState observables;
            if (viewModel != null) {
                observables = viewModel.getObservables();
            } else {
                observables = null;
            }
            // 49 = 1 | 16 | 32: the label text is re-read when the subtitle changes or the view
            // model changes.
            if ((dirtyFlags & 49) != 0) {
                ObservableField labelTextField;
                if (observables != null) {
                    labelTextField = (ObservableField) observables.getSubtitle();
                } else {
                    labelTextField = null;
                }
                // Each updateRegistration re-points its local field at the observable now
                // reachable from the view model, or clears it when that is null.
                updateRegistration(0, labelTextField);
                if (labelTextField != null) {
                    labelText = (String) labelTextField.get();
                } else {
                    labelText = null;
                }
            } else {
                labelText = null;
            }
            // 50 = 2 | 16 | 32, the loading group.
            if ((dirtyFlags & 50) != 0) {
                ObservableBoolean loadingField;
                if (observables != null) {
                    loadingField = (ObservableBoolean) observables.getLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(1, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // 52 = 4 | 16 | 32, the checkbox-state group.
            if ((dirtyFlags & 52) != 0) {
                ObservableBoolean checkedField;
                if (observables != null) {
                    checkedField = (ObservableBoolean) observables.getEmpty();
                } else {
                    checkedField = null;
                }
                updateRegistration(2, checkedField);
                if (checkedField != null) {
                    checked = checkedField.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
            // 56 = 8 | 16 | 32. The title is read from observables.title on slot 3.
            if ((dirtyFlags & 56) != 0) {
                ObservableField titleField;
                if (observables != null) {
                    titleField = (ObservableField) observables.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    toolbarTitle = (String) titleField.get();
                } else {
                    toolbarTitle = null;
                }
            } else {
                toolbarTitle = null;
            }
        } else {
            toolbarTitle = null;
            labelText = null;
            aliasField = null;
            phoneField = null;
            detailAddressField = null;
            addressField = null;
            nameField = null;
            validationAction = null;
            checked = false;
            checkBoxEnabled = false;
            loading = false;
        }
        if ((dirtyFlags & 50) != 0) {
            this.mLoadingProgress.setFlagB(loading);
        }
        if ((dirtyFlags & 48) != 0) {
            this.mSearchInputItem.setItem(addressField);
            this.mInputItem1.setItem(detailAddressField);
            this.mInputItem2.setItem(nameField);
            this.mInputItem3.setItem(phoneField);
            this.mInputItem4.setItem(aliasField);
            this.mAliasChip.setTags(aliasField);
            ViewBindingsKt.applyEnabledState(this.mCheckBox, checkBoxEnabled, null);
            // A null validationAction, as with a null view model, is passed to the label's click
            // listener as it stands; the delay is 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.label, validationAction);
        }
        if ((dirtyFlags & 52) != 0) {
            // A write from mCheckedListener sets observables.empty, which comes back as bit 4 and
            // re-applies the same checked value here.
            CompoundButtonBindingAdapter.setChecked(this.mCheckBox, checked);
        }
        if ((dirtyFlags & 32) != 0) {
            // Installed only on a full invalidate; from then on each user toggle goes through
            // mCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.mCheckBox, null, this.mCheckedListener);
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }
        if ((dirtyFlags & 56) != 0) {
            this.toolbar.setTitle(toolbarTitle);
        }
        if ((dirtyFlags & 49) != 0) {
            TextBindingAdapter.setText(this.label, labelText);
        }
        // Each include is flushed on every pass, so its own pending changes are bound together
        // with the parent.
        executeBindingsOn(this.mSearchInputItem);
        executeBindingsOn(this.mInputItem1);
        executeBindingsOn(this.mInputItem2);
        executeBindingsOn(this.mInputItem3);
        executeBindingsOn(this.mInputItem4);
        executeBindingsOn(this.mAliasChip);
        executeBindingsOn(this.mLoadingProgress);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits at the first include that has pending bindings.
        return mSearchInputItem.hasPendingBindings() || mInputItem1.hasPendingBindings() || mInputItem2.hasPendingBindings() || mInputItem3.hasPendingBindings() || mInputItem4.hasPendingBindings() || mAliasChip.hasPendingBindings() || mLoadingProgress.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 passes every mask in executeBindings, so a full invalidate reapplies everything,
            // including the listeners and the toolbar back action.
            this.mDirtyFlags = 32;
        }
        mSearchInputItem.invalidateAll();
        mInputItem1.invalidateAll();
        mInputItem2.invalidateAll();
        mInputItem3.invalidateAll();
        mInputItem4.invalidateAll();
        mAliasChip.invalidateAll();
        mLoadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(fieldId);
            case 1:
                return onChangeViewModelLoading(fieldId);
            case 2:
                return onChangeViewModelChecked(fieldId);
            // Local field 3 is observables.title, registered in the title group; it sets bit 8.
            case 3:
                ObservableField observableField = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    // Validates every field, then either submits or posts a validation event.
    public static final class ValidationAction implements Function0 {
        public AddressInputViewModel viewModel;

        @Override
        public final Object invoke() {
            AddressInputViewModel viewModel = this.viewModel;
            // Reads viewModel without a null check, so the action must only run after
            // executeBindings has assigned it.
            Iterable fields = (Iterable) viewModel.getFields();
            boolean canSubmit = true;
            // Every field is validated first, so each field's state is refreshed even though the
            // loop below may stop at the first match.
            for (Object element : fields) {
                ((AddressInputField) element).validate();
            }
            // An empty Collection skips the check and leaves canSubmit true. Any other Iterable,
            // even an empty one, goes through the loop.
            if (!(fields instanceof Collection) || !((Collection) fields).isEmpty()) {
                for (Object element : fields) {
                    AddressInputField field = (AddressInputField) element;
                    // canSubmit becomes false at the first field that is optional and reports no
                    // invalid input.
                    if (field.getOptional() && !field.hasInvalidInput()) {
                        canSubmit = false;
                        break;
                    }
                }
            }
            if (canSubmit) {
                // With canSubmit still true, the outcome depends on the detail-address field:
                // without invalid input the cancel-dialog event is posted, and with invalid input
                // submit() is called.
                if (!viewModel.getDetailAddressField().hasInvalidInput()) {
                    viewModel.postEvent(InputAddressState.ShowCancelDialog.INSTANCE);
                } else {
                    viewModel.submit();
                }
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the id setListener reports in notifyPropertyChanged.
        if (115 == variableId) {
            setListener((AddressInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
