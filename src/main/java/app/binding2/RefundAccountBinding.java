/*
 * Binds refund account details (depositor, bank and account text) and a button whose click sends
 * ButtonEvent.Click to the bound view data. The three texts come from ObservableFields in the view
 * data's list adapter. executeBindings registers each field in its own local slot, so a later
 * change to one field sets only that field's dirty bit and rewrites only its text view.
 * setViewData marks all three texts for refresh; invalidateAll does the same and also attaches the
 * button listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.event3.BaseEventViewModel;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import ui.content.ButtonData;
import app.action.ButtonEvent;
import app.viewmodel2.RefundAccountChangeObservables;
import textutils.TextBindingAdapter;

public final class RefundAccountBinding extends ButtonBinding2 implements ClickHandler.ClickListener {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit meanings: 1 means the depositor field changed, 2 the bank field changed, 4 the account
     * field changed, 8 the view data was replaced, and 16 invalidateAll ran. Masks 25, 26 and 28
     * each combine one field bit with bits 8 and 16.
     */
    public long dirtyFlags = -1L;
    /**
     * A single listener serves the whole lifetime of the binding. It calls back into onClick,
     * which reads viewData at click time, so replacing the view data needs no re-attach.
     */
    public final ClickHandler clickListener;

    static {
        // Slots 5 to 12 hold the static title texts, the dividers, the barrier and the line. Slots
        // 1 to 4 hold the three value texts and the button, and slot 0 holds the root.
        viewIdMap.put(R.id.tv_refun_title, 5);
        viewIdMap.put(R.id.tv_depositor_title, 6);
        viewIdMap.put(R.id.view_divider1, 7);
        viewIdMap.put(R.id.tv_back_title, 8);
        viewIdMap.put(R.id.view_divider2, 9);
        viewIdMap.put(R.id.tv_account_title, 10);
        viewIdMap.put(R.id.barrier, 11);
        viewIdMap.put(R.id.view_line, 12);
    }

    public RefundAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The array is built here because the superclass call, which needs the typed views, must
        // be the first statement of the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private RefundAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[7],
                (View) bindings[9], (View) bindings[12]);
        Barrier barrier = (Barrier) bindings[11];
        AppCompatTextView accountTitle = (AppCompatTextView) bindings[10];
        AppCompatTextView backTitle = (AppCompatTextView) bindings[8];
        AppCompatTextView depositorTitle = (AppCompatTextView) bindings[6];
        AppCompatTextView refundTitle = (AppCompatTextView) bindings[5];
        button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        detailText.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewData(ButtonData viewData) {
        this.viewData = viewData;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(124);
        requestRebind();
    }

    /**
     * Sets bit 1 only for fieldId 0, which an ObservableField reports when its whole value
     * changes. Returning true makes the base class schedule a rebind.
     */
    public final boolean updateDepositorFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Works like updateDepositorFlag for the bank field's slot, but sets bit 2.
     */
    public final boolean updateBackFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * The index from the ClickHandler is ignored, and with no view data the click does nothing.
     */
    @Override
    public final void onClick(int index) {
        BaseEventViewModel viewModel = viewData;
        if (viewModel != null) {
            viewModel.dispatch(ButtonEvent.Click.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ButtonData viewData = this.viewData;
        String depositorText = null;
        String bankText;
        String accountText;
        // 31 covers every bit, so this block runs on any pass that has something dirty.
        if ((dirtyFlags & 31L) != 0L) {
            RefundAccountChangeObservables observables;
            if (viewData != null) {
                observables = viewData.getListAdapter();
            } else {
                observables = null;
            }
            String depositorValue;
            // Example: setting a new value on the fifth field calls onFieldChange(0, field, 0),
            // which sets bit 1. Then 1 & 25 is non-zero while 1 & 26 and 1 & 28 are zero, so only
            // the depositor text is re-read and written.
            if ((dirtyFlags & 25L) != 0L) {
                ObservableField depositorField;
                if (observables != null) {
                    depositorField = (ObservableField) observables.getFifth();
                } else {
                    depositorField = null;
                }
                // Registering even a null field replaces whatever sat in slot 0, so a replaced
                // view data stops feeding changes from its old field.
                updateRegistration(0, depositorField);
                if (depositorField != null) {
                    depositorValue = (String) depositorField.get();
                } else {
                    depositorValue = null;
                }
            } else {
                depositorValue = null;
            }
            if ((dirtyFlags & 26L) != 0L) {
                ObservableField bankField;
                if (observables != null) {
                    bankField = (ObservableField) observables.getFourth();
                } else {
                    bankField = null;
                }
                updateRegistration(1, bankField);
                if (bankField != null) {
                    bankText = (String) bankField.get();
                } else {
                    bankText = null;
                }
            } else {
                bankText = null;
            }
            String accountValue = null;
            if ((dirtyFlags & 28L) != 0L) {
                ObservableField accountField;
                if (observables != null) {
                    accountField = (ObservableField) observables.getThird();
                } else {
                    accountField = null;
                }
                updateRegistration(2, accountField);
                if (accountField != null) {
                    accountValue = (String) accountField.get();
                }
            }
            accountText = accountValue;
            depositorText = depositorValue;
        } else {
            accountText = null;
            bankText = null;
        }
        // Only invalidateAll sets bit 16, so the listener is attached on the first bind and again
        // on each full invalidation.
        if ((dirtyFlags & 16L) != 0L) {
            button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 25L) != 0L) {
            // titleText shows the depositor, subtitleText the bank and detailText the account.
            // They are read from the fifth, fourth and third fields.
            TextBindingAdapter.setText(titleText, depositorText);
        }
        if ((dirtyFlags & 26L) != 0L) {
            TextBindingAdapter.setText(subtitleText, bankText);
        }
        if ((dirtyFlags & 28L) != 0L) {
            TextBindingAdapter.setText(detailText, accountText);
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
            // Only bit 16 is set here, but masks 25, 26 and 28 all include 16, so every text is
            // re-read as well.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 for depositor, 1 for bank, 2 for
     * account. Any other slot, or a non-zero fieldId, leaves the flags unchanged and returns
     * false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ObservableField field;
        switch (localFieldId) {
            case 0:
                field = (ObservableField) object;
                return updateDepositorFlag(fieldId);
            case 1:
                field = (ObservableField) object;
                return updateBackFlag(fieldId);
            case 2:
                field = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewData((ButtonData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
