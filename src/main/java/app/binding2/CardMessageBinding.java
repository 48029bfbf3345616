/*
 * Binds a message input and its length counter to an InputState. The typed text lives in
 * state.message, the hint comes from the message of state.selectedItem, and the counter shows the
 * text length. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits are set. Edits in the input travel back through MessageInverseListener into
 * state.message, which marks the text bit again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.model.ViewBindingsKt;
import cardselect.InputState;
import cardselect.MessageCardItem;
import textutils.TextBindingAdapter;

import kr.zalnobex.me.idus.R;

public final class CardMessageBinding extends EditTextBinding3 {

    /**
     * Maps the title and max-length label ids to binding slots 3 and 4 so mapBindings can walk
     * past them; no field keeps them and nothing here binds them.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_title, 3);
        VIEW_IDS.put(R.id.tv_card_message_max_length, 4);
    }

    public MessageInverseListener textWatcher;

    /**
     * Bit 1 means state.message changed, bit 2 means state.selectedItem changed, bit 4 means a new
     * state was set, and bit 8 is full invalidation, which also installs the listeners; every read
     * and write holds the object lock.
     */
    public long dirtyFlags;


    public CardMessageBinding(
        DataBindingComponent bindingComponent,
        View root,
        AppCompatEditText input,
        AppCompatTextView counter) {
        super(bindingComponent, root, input, counter);
    }

    /** Binds an inflated layout_gift_card_checkout_input_message (the binder mapper's entry). */
    public CardMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root, 1 the input, 2 the counter, and 3 and 4 the views listed
        // in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private CardMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppCompatEditText) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.input.setTag(null);
        this.counter.setTag(null);
        // the two-way binding of the typed message (the generated binding's inverse listener)
        this.textWatcher = new MessageInverseListener(this);
        setRootTag(root);
        // Sets bit 8 so the first executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public final void setState(InputState state) {
        this.state = state;
        synchronized (this) {
            // Bit 4 is inside both the 13 and 14 masks, so a new state refreshes text, counter and
            // hint and re-registers both observables.
            this.dirtyFlags |= 4L;
        }
        // Uses the same variable id, 115, that setVariable accepts.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 is in every mask checked in executeBindings, so any
            // leftover bits would add nothing.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    // Marks the matching dirty flag when an observed field changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the message field registered in executeBindings and sets bit 1; id 1 is
        // the selected item field and sets bit 2; only fieldId 0 counts, and any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return this.onChangeTextField(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public final boolean onChangeTextField(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked step means a change arriving
            // mid-bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InputState state = this.state;
        String text = null;
        String counter = null;
        String value = null;
        MessageCardItem productItemViewModel = null;
        // 15 is any bit; 13 (1, 4, 8) covers the text path and 14 (2, 4, 8) the hint path, so a
        // message change alone skips the selected item lookup.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<String> textObject;
                if (state != null) {
                    textObject = state.message;
                } else {
                    textObject = null;
                }
                // Points listener slot 0 at the current state's field, or drops it when the state
                // or field is null, so a replaced state stops marking this binding.
                this.updateRegistration(0, textObject);
                if (textObject != null) {
                    text = textObject.get();
                }
                // The counter is the length as a string: "hello" gives "5"; a null state, field or
                // text gives "0".
                counter = String.valueOf(text != null ? text.length() : 0);
            }
            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<MessageCardItem> productStateObject;
                if (state != null) {
                    productStateObject = state.selectedItem;
                } else {
                    productStateObject = null;
                }
                this.updateRegistration(1, productStateObject);
                if (productStateObject != null) {
                    productItemViewModel = productStateObject.get();
                }
                if (productItemViewModel != null) {
                    value = productItemViewModel.getMessage();
                }
            }
        }
        if ((dirtyFlags & 14L) != 0L) {
            // A null state, field or selected item yields a null hint.
            this.input.setHint(value);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextBindingAdapter.setText(this.input, text);
            TextBindingAdapter.setText(this.counter, counter);
        }
        // Only full invalidation reaches here, so the watcher and touch-focus listener are
        // attached once per invalidateAll, not on each keystroke.
        if ((dirtyFlags & 8L) != 0L) {
            TextBindingAdapter.bindTextWatcher(this.input, this.textWatcher);
            ViewBindingsKt.setTouchFocusListener(this.input);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the state untouched; a value that is not an
        // InputState throws ClassCastException.
        if (115 == variableId) {
            setState((InputState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
