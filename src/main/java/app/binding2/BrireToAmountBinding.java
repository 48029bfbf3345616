/*
 * Binds a point-amount count and a dismiss action from a BrireToViewModel into an included amount
 * layout. setSheetData and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and clears them, then reads the view
 * model's observable pointAmount. It registers that observable in slot 0, so later changes come
 * back through onFieldChange as bit 0x1. Finally it pushes count, click action and flag into the
 * included binding and runs that binding in the same pass.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.gift.event.GiftCommand;
import app.gift.point.BrireToViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;

public final class BrireToAmountBinding extends BaseSheetBinding {

    /**
     * Two slots: slot 0 holds the root FrameLayout and slot 1 the included layout's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public BrireToClickAction clickAction;
    /**
     * Bits: 0x1 means pointAmount changed, 0x2 means the view model was replaced, 0x4 means full
     * invalidation; the -1 start value is overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final BrireToAmountLayout includedBinding;
    public final FrameLayout rootLayout;

    static {
        // The include sits under slot 0, and its binding fills slot 1 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"layout_gift_point_amount"}, new int[]{1},
                new int[]{R.layout.layout_gift_point_amount});
    }

    public BrireToAmountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private BrireToAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.includedBinding = (BrireToAmountLayout) bindings[1];
        // Registers includedBinding as a child of this binding, and executeBindingsOn at the end
        // of executeBindings then runs its bindings within this binding's pass.
        setContainedBinding(this.includedBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSheetData(BrireToViewModel ViewModel) {
        this.sheetData = ViewModel;
        synchronized(this) {
            // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set while a
            // bind is running survives for the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrireToViewModel sheetData = this.sheetData;
        // Mask 0x7 means the count is re-read on a field change, a new view model or a full
        // invalidation.
        long dirtyPointAmount = dirtyFlags & 0x7L;
        int sheetDataPointAmountCompat0 = 0;
        BrireToClickAction sheetDataBrireToBindingClickAction = null;

        if (dirtyPointAmount != 0) {
                ObservableInt sheetDataPointAmount;
                // read sheetData.pointAmount
                if (sheetData != null) {
                    sheetDataPointAmount = sheetData.pointAmount;
                } else {
                    sheetDataPointAmount = null;
                }
                // Replaces whatever slot 0 held; a null from a missing view model drops the old
                // registration, so an earlier model's amount stops triggering rebinds.
                updateRegistration(0, sheetDataPointAmount);

                if (sheetDataPointAmount != null) {
                    // read sheetData.pointAmount.get()
                    sheetDataPointAmountCompat0 = sheetDataPointAmount.get();
                }

                // The action is rebuilt only for a new view model or a full invalidation (0x6),
                // not for a bare count change; with a null model it stays null and the included
                // layout gets a null click.
                if ((dirtyFlags & 0x6L) != 0 && sheetData != null) {
                    sheetDataBrireToBindingClickAction = clickAction;
                    if (sheetDataBrireToBindingClickAction == null) {
                        // The action is created once and reused; only its value is re-pointed at
                        // the current model.
                        sheetDataBrireToBindingClickAction = new BrireToClickAction();
                        clickAction = sheetDataBrireToBindingClickAction;
                    }
                    sheetDataBrireToBindingClickAction.value = sheetData;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.includedBinding.setOnClick(sheetDataBrireToBindingClickAction);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Set only on full invalidation (0x4), and the value passed is always false.
                this.includedBinding.setFlag(Boolean.FALSE);
        }
        if (dirtyPointAmount != 0) {
                // A missing model or observable leaves the count at 0.
                this.includedBinding.setCount(sheetDataPointAmountCompat0);
        }
        executeBindingsOn(includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work also covers the included binding, since that binding is executed from
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 falls inside both masks 0x6 and 0x7 and
                // so re-runs every group.
                mDirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeViewModelPointAmount(ObservableInt ViewModelPointAmount, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false.
        if (localFieldId == 0) {
            return onChangeViewModelPointAmount((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public static final class BrireToClickAction implements Function0 {
        public BrireToViewModel value;

        @Override
        public final Object invoke() {
            // value is assigned in executeBindings before the action reaches the view; each
            // invocation sends GiftCommand.Dismiss to that model.
            value.onEntityUpdated(GiftCommand.Dismiss.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false without touching state.
        if (115 == variableId) {
            setSheetData((BrireToViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
