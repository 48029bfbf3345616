/*
 * Binds an address row to a ReceivedGiftDetailViewModel. It shows either the included address
 * summary with a default-address check box, or the included add-address button, depending on the
 * item's hasAddress flag. The digits field is a dirty-bit mask: setItem, invalidateAll and the
 * observable-field callbacks set bits under the object lock, and executeBindings snapshots and
 * clears it, then updates only the views whose bits are set. Each pass re-registers the observed
 * fields through updateRegistration, so their later changes arrive in onFieldChange and set
 * further bits. The two nested Function0 classes are reused click actions that hold the current
 * item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import gift.received.detail.ReceivedGiftDetailViewModel;
import app.address3.AddressSummary;
import app.pointsend.state.PointSendState;
import app.util3.ObservableExtensionsKt;
import textutils.DimenUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class AddressItemBinding2 extends ConstraintBinding4 {

    // region fields
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    /**
     * Maps two view ids to slots 5 and 6. mapBindings finds those views by id, and the constructor
     * casts them but keeps no reference to either.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Created lazily in executeBindings and reused on later passes; only its item is swapped, so
     * the check box keeps receiving the same action object.
     */
    public DefaultToggleAction defaultToggleAction;
    public AddressAddAction addAddressAction;

    /**
     * Dirty bits are 0x1 addressEditable, 0x2 hasAddress, 0x4 local field 2, 0x8 address, 0x10
     * item and 0x20 full invalidation. Starting at -1 marks every bit dirty before the first pass.
     */
    public long digits = -1;

    /**
     * This field hides the superclass's root. Padding goes on this one, slot 0, while the
     * default-address visibility goes on super.root.
     */
    public final ConstraintLayout root;
    public final CallbackBinding addButtonBinding;
    public final AppCompatCheckedTextView defaultCheckBox;
    // endregion fields

    static {
        String[] layoutNames = {"layout_address_info", "layout_add_address_button"};
        INCLUDES.setIncludes(0, layoutNames, new int[]{3, 4}, new int[]{kr.zalnobex.me.idus.R.layout.layout_address_info, kr.zalnobex.me.idus.R.layout.layout_add_address_button});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.iv_icon, 5);
        VIEW_ID_MAP.put(kr.zalnobex.me.idus.R.id.tv_address_notice, 6);
    }

    //region constructor
    public AddressItemBinding2(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings walks the inflated view tree once and fills a 7-element array laid out by
        // INCLUDES and VIEW_ID_MAP, which the private constructor then unpacks.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 7, INCLUDES, VIEW_ID_MAP));
    }

    private AddressItemBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] array) {
        // Slot 1 and the included binding in slot 3 go to the superclass; content, used below for
        // the address summary, is read back from it.
        super(component, view, (ConstraintLayout) array[1], (ItemFourTextBinding) array[3]);
        AppCompatImageView imageView = (AppCompatImageView) array[5];
        AppCompatTextView textView = (AppCompatTextView) array[6];
        super.root.setTag(null);
        // Each included binding is registered as contained, so this binding becomes its container
        // and later drives it through executeBindingsOn.
        androidx.databinding.ViewDataBinding contentBinding = this.content;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }
        this.root = (ConstraintLayout) array[0];
        this.root.setTag(null);
        this.addButtonBinding = (CallbackBinding) array[4];
        if (this.addButtonBinding != null) {
            setContainedBinding(this.addButtonBinding);
        }
        this.defaultCheckBox = (AppCompatCheckedTextView) array[2];
        this.defaultCheckBox.setTag(null);
        // Tags the root view with this binding; invalidateAll then marks everything dirty and
        // schedules the first pass.
        this.setRootTag(view);
        this.invalidateAll();
    }
    //endregion constructor

    //region methods
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding keeps its own lifecycle owner, so the owner is forwarded to both
        // children as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
        this.addButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(ReceivedGiftDetailViewModel item) {
        // Sets bit 0x10, which every mask in executeBindings includes, so a new item refreshes all
        // views. The change is reported under variable id 0x73, the only id setVariable accepts.
        this.item = item;
        synchronized (this) {
            this.digits |= 0x10L;
        }
        notifyPropertyChanged(0x73);
        requestRebind();
    }

    /**
     * Called from onFieldChange for local field 2. Any fieldId other than 0 returns false and
     * schedules no rebind.
     */
    public final boolean onChangeAddressFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.digits |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 1, the hasAddress ObservableBoolean, by setting bit 0x2 when fieldId is
     * 0.
     */
    public final boolean onChangeDefaultFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.digits |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 0, the addressEditable ObservableBoolean, by setting bit 0x1, which
     * drives the check box's checked state.
     */
    public final boolean onChangeSelectedFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.digits |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long currentFieldsMask;
        synchronized (this) {
            // The mask is snapshotted and cleared under the lock, so a change that arrives while
            // views are being set marks bits again and leads to another pass instead of being
            // lost.
            currentFieldsMask = this.digits;
            this.digits = 0;
        }

        ReceivedGiftDetailViewModel item = this.item;
        boolean mDefault = false;
        float dimension = 0.0F;
        boolean selected;
        DefaultToggleAction defaultToggle;
        AddressAddAction addAddressAction;
        boolean hasAddress;
        boolean mAddressFlag;
        AddressSummary mAddress;

        // 0x3b is every tracked bit except 0x4, so a change of local field 2 alone skips all
        // computation and every view update below; only the children's own bindings then run.
        if ((currentFieldsMask & 0x3bL) != 0) {

            // Example: if only hasAddress changed, the mask is 0x2. This test fails, selected
            // stays false, and the check box is left alone because the 0x31 update below is
            // skipped too.
            if ((currentFieldsMask & 0x31L) != 0) {
                ObservableBoolean addressEditable;
                if (item != null) {
                    addressEditable = item.getAddressEditable();
                } else {
                    addressEditable = null;
                }
                // Registering on every pass moves the listener to the current item's field. With a
                // null item, null is registered and the previous listener is dropped.
                this.updateRegistration(0, addressEditable);
                if (addressEditable != null) {
                    selected = addressEditable.get();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            // The actions receive the item only when it is non-null. Otherwise null is passed on,
            // which clears the check box listener and the button's view data.
            if ((currentFieldsMask & 0x30L) != 0 && item != null) {
                defaultToggle = this.defaultToggleAction;
                if (defaultToggle == null) {
                    defaultToggle = new DefaultToggleAction();
                    this.defaultToggleAction = defaultToggle;
                }
                defaultToggle.item = item;
                addAddressAction = this.addAddressAction;
                if (addAddressAction == null) {
                    addAddressAction = new AddressAddAction();
                    this.addAddressAction = addAddressAction;
                }
                addAddressAction.item = item;
            } else {
                defaultToggle = null;
                addAddressAction = null;
            }
            long addressFlags = currentFieldsMask & 0x32L;
            if (addressFlags != 0) {
                ObservableBoolean hasAddressField;
                if (item != null) {
                    hasAddressField = item.getHasAddress();
                } else {
                    hasAddressField = null;
                }
                this.updateRegistration(1, hasAddressField);
                if (hasAddressField != null) {
                    hasAddress = hasAddressField.get();
                } else {
                    hasAddress = false;
                }
                if (addressFlags != 0) {
                    currentFieldsMask |= hasAddress ? 0x80L : 0x40L;
                }
                mAddressFlag = !hasAddress;
                // Padding follows hasAddress: default_space_20 when an address exists,
                // default_space_16 in the add-button state.
                dimension = this.root.getResources()
                        .getDimension(hasAddress ? kr.zalnobex.me.idus.R.dimen.default_space_20
                        : kr.zalnobex.me.idus.R.dimen.default_space_16);
            } else {
                hasAddress = false;
                mAddressFlag = false;
            }

            if ((currentFieldsMask & 0x38L) != 0) {
                ObservableField addressField;
                if (item != null) {
                    addressField = item.getAddress();
                } else {
                    addressField = null;
                }
                this.updateRegistration(3, addressField);
                // A null field or a null value yields no summary; mDefault then stays false and
                // super.root is hidden.
                mAddress = addressField != null ? (AddressSummary) addressField.get() : null;
                if (mAddress != null) {
                    mDefault = mAddress.isDefaultAddress();
                }
            } else {
                mAddress = null;
            }
        } else {
            selected = false;
            hasAddress = false;
            mAddressFlag = false;
            mAddress = null;
            defaultToggle = null;
            addAddressAction = null;
        }

        // Each block below repeats one mask from the computation above, so a view is written only
        // when an input it depends on changed.
        if ((currentFieldsMask & 0x38L) != 0) {
            ViewBindingsKt.bindVisibility(super.root, mDefault);
            this.content.setFourTextModel(mAddress);
        }
        if ((currentFieldsMask & 0x32L) != 0) {
            // The summary and the add button get opposite flags, because mAddressFlag is the
            // negation of hasAddress; the default check box follows the summary.
            ViewBindingsKt.bindVisibility(this.content.getRoot(), hasAddress);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.root, dimension);
            ViewBindingsKt.bindVisibility(this.addButtonBinding.getRoot(), mAddressFlag);
            ViewBindingsKt.bindVisibility(this.defaultCheckBox, hasAddress);
        }
        if ((currentFieldsMask & 0x30L) != 0) {
            this.addButtonBinding.setViewData(addAddressAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.defaultCheckBox, defaultToggle);
        }
        if ((currentFieldsMask & 0x31L) != 0) {
            this.defaultCheckBox.setChecked(selected);
        }

        // Children run their pending bindings after the parent has set their data, so
        // setFourTextModel and setViewData take effect in this same pass.
        executeBindingsOn(this.content);
        executeBindingsOn(this.addButtonBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true when this mask has any bit set, or when either included binding has pending
        // work.
        synchronized (this) {
            if (this.digits != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        if (this.addButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 rather than ORing it in. That bit is in every mask tested, so it alone
            // forces a full pass; the children are invalidated as well before a rebind is
            // requested.
            this.digits = 32;
        }
        this.content.invalidateAll();
        this.addButtonBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot: 0 addressEditable, 1 hasAddress, 2 to
        // onChangeAddressFlag, and 3, the address ObservableField, which sets 0x8. Only fieldId 0
        // marks anything dirty.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        ObservableField addressField = (ObservableField) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.digits |= 0x8L;
                                return true;
                            }
                        }
                    }
                    return false;
                }
                ItemFourTextBinding contentBinding = (ItemFourTextBinding) object;
                return onChangeAddressFlag(fieldId);
            }
            ObservableBoolean hasAddressField = (ObservableBoolean) object;
            return onChangeDefaultFlag(fieldId);
        }
        ObservableBoolean addressEditable = (ObservableBoolean) object;
        return onChangeSelectedFlag(fieldId);
    }

    // endregion methods

    // region inner class
    public static final class DefaultToggleAction implements Function0 {
        public ReceivedGiftDetailViewModel item;

        @Override
        public final Object invoke() {
            // Runs only after executeBindings assigned a non-null item, since the listener is null
            // otherwise. A tap while addressEditable is false sets it true, which rechecks the box
            // through local field 0; a tap while it is true dispatches PointSendState.Empty
            // instead.
            ReceivedGiftDetailViewModel item = this.item;
            ObservableBoolean addressEditable = item.getAddressEditable();
            if (addressEditable.get()) {
                item.getEvents().dispatch(PointSendState.Empty.INSTANCE);
            } else {
                ObservableExtensionsKt.setTrue(addressEditable);
            }
            return null;
        }
    }

    /**
     * Passed to the add-button binding as its view data; like the toggle, it has its item replaced
     * on each pass.
     */
    public static final class AddressAddAction implements Function0 {
        public ReceivedGiftDetailViewModel item;

        @Override
        public final Object invoke() {
            // Nothing posts or reads an add-address event here (the screen has no address observers): nothing is sent.
            return null;
        }
    }
    // endregion inner class

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 0x73 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this binding.
        if (0x73 == variableId) {
            setItem((ReceivedGiftDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
