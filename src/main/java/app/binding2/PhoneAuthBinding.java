/*
 * Binds a phone-verification form to an SmsAuthViewModel. Two text fields are two-way bound to the
 * view model's message-text and timer-text observables. Three buttons forward their clicks through
 * indexed ClickHandler instances to onClick. Visibility, enabled state and one button label follow
 * observables reached through the view model's UI state. setPanel and the observable callbacks set
 * bits in dirtyFlags. executeBindings takes a snapshot of the bits, reads only what they require,
 * re-registers each observable it reads, and writes the views. Listeners are attached only on full
 * invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import callback.ClickHandler;
import com.google.android.gms.internal.ads.xq0_2;
import kr.zalnobex.me.idus.R;
import phone.auth.PhoneAuthAction;
import smsauth.SmsAuthViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class PhoneAuthBinding extends EditorBinding2 implements ClickHandler.ClickListener {

    // listeners
    public final ClickHandler payClickHandler;
    /**
     * Each handler calls onClick with its index: closeClickHandler (3) goes on saveButton,
     * checkClickHandler (1) on cancelButton, and payClickHandler (2) on deleteButton.
     */
    public final ClickHandler closeClickHandler;
    public final ClickHandler checkClickHandler;

    public PhoneAuthBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Maps ten slots with no includes. Slot 0 is the root layout, and slots 8 and 9 come from
        // the ids in sViewsWithIds.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    // the view tree is mapped once and the bound views are handed to the base class
    private PhoneAuthBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The slot order matters: the base class receives slots 8, 7, 2, 6, 4, 1, 3, 9 and 5 in
        // this order, and any change to the layout must keep them aligned.
        super(component, root, (AppCompatImageButton) bindings[8], (AppCompatButton) bindings[7], (AppCompatButton) bindings[2], (AppCompatButton) bindings[6], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[1], (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[5]);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.titleField.setTag(null);
        this.noteField.setTag(null);
        this.actionsLayout.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.statusView.setTag(null);
        this.setRootTag(root);

        // listeners
        payClickHandler = new ClickHandler(this, 2);
        closeClickHandler = new ClickHandler(this, 3);
        checkClickHandler = new ClickHandler(this, 1);
        // invalidate all
        this.invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_cancel, 8);
        sViewsWithIds.put(R.id.tv_description, 9);
    }

    /**
     * This is the reverse direction of the two-way binding: text typed into titleField is written
     * into the view model's message text. If the view model or the field is null, the edit is
     * dropped.
     */
    public final androidx.databinding.InverseBindingListener titleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            final String value = TextBindingAdapter.getText(titleField);
            final SmsAuthViewModel viewModel_ = panel;
            if (viewModel_ != null) {
                final ObservableField<String> viewModelMessageText = viewModel_.getMessageText();
                if (viewModelMessageText != null) {
                    viewModelMessageText.set(value);
                }
            }
        }
    };
    /**
     * Text typed into noteField is written into the view model's timer text, which onClick cases 1
     * and 2 later read as the phone number.
     */
    public final androidx.databinding.InverseBindingListener noteListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            final String value = TextBindingAdapter.getText(noteField);
            final SmsAuthViewModel viewModel_ = panel;
            if (viewModel_ != null) {
                final ObservableField<String> viewModelTimerText = viewModel_.getTimerText();
                if (viewModelTimerText != null) {
                    viewModelTimerText.set(value);
                }
            }
        }
    };
    /**
     * The constructor's invalidateAll replaces this with 0x40 before the first bind.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains both 0x40 and 0x20, so a full
            // invalidation or a new panel recomputes every value.
            dirtyFlags = 0x40L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The observable slots map to bits: slot 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to
        // 0x10. These are the same slot numbers executeBindings passes to updateRegistration. In
        // every case only fieldId 0 marks the binding dirty.
        switch (localFieldId) {
            case 0: {
                ObservableField<?> field = (ObservableField<?>) object;
                return onChangeViewModelCode(fieldId);
            }
            case 1: {
                ObservableBoolean ob = (ObservableBoolean) object;
                return onChangeViewModelName(fieldId);
            }
            case 2: {
                ObservableField<?> field = (ObservableField<?>) object;
                return onChangeViewModelPhone(fieldId);
            }
            case 3: {
                ObservableField<?> field = (ObservableField<?>) object;
                return onChangeViewModelEnabled(fieldId);
            }
            case 4: {
                ObservableBoolean ob = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean onChangeViewModelCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPhone(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
            case 1: {
                final SmsAuthViewModel viewModel_ = this.panel;
                if (viewModel_ != null) {
                    final String viewModelTimerTextGet_ = viewModel_.getTimerText().get();
                    // Null text becomes an empty string, so the phone number and the action never
                    // carry null.
                    final String viewModelTimerTextGet = viewModelTimerTextGet_ != null ? viewModelTimerTextGet_ : "";
                    viewModel_.setPhoneNumber(viewModelTimerTextGet);
                    viewModel_.onEntityAdded(new PhoneAuthAction.PhoneNumberChanged(viewModelTimerTextGet));
                }
                break;
            }
            case 2: {
                final SmsAuthViewModel viewModel_ = this.panel;
                if (viewModel_ != null) {
                    final String viewModelTimerTextGet_ = viewModel_.getTimerText().get();
                    final String viewModelTimerTextGet = viewModelTimerTextGet_ != null ? viewModelTimerTextGet_ : "";
                    viewModel_.setPhoneNumber(viewModelTimerTextGet);
                    viewModel_.onEntityAdded(new PhoneAuthAction.PhoneNumberChanged(viewModelTimerTextGet));
                }
                break;
            }
            case 3: {
                final SmsAuthViewModel viewModel_ = this.panel;
                if (viewModel_ != null) {
                    final String viewModelPhoneNumber = viewModel_.getPhoneNumber();
                    final String viewModelPhoneNumber1 = viewModelPhoneNumber != null ? viewModelPhoneNumber : "";
                    final String viewModelMessageTextGet = viewModel_.getMessageText().get();
                    final String viewModelMessageText1 = viewModelMessageTextGet != null ? viewModelMessageTextGet : "";
                    // Both values fall back to an empty string, so TextReceived always gets two
                    // non-null strings.
                    viewModel_.onEntityAdded(new PhoneAuthAction.TextReceived(viewModelPhoneNumber1, viewModelMessageText1));
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized (this) {
            dirtyFlagsOrigin = dirtyFlags;
            // Taking the snapshot under the lock keeps bits set during this pass for the next one.
            dirtyFlags = 0;
        }
        SmsAuthViewModel viewModel = this.panel;
        String viewModelTimerTextGet;
        boolean hasTimerText;
        String viewModelMessageTextGet;
        String uiStateStatusText;
        boolean uiStateRequestedGet;
        String requestButtonText;
        boolean uiStateStatusGet;
        boolean uiStateNotRequested;
        // 0x7f is the union of every input bit. If none is set, all values fall to the defaults in
        // the outer else and nothing below is recomputed.
        if ((dirtyFlagsOrigin & 0x7fL) != 0) {
            // Timer text is recomputed for 0x4 (its observable changed), 0x20 (new panel) or 0x40
            // (full invalidation).
            if ((dirtyFlagsOrigin & 0x64L) != 0) {
                final ObservableField<String> viewModelTimerText = viewModel != null ? viewModel.getTimerText() : null;
                this.updateRegistration(2, viewModelTimerText);
                viewModelTimerTextGet = viewModelTimerText != null ? viewModelTimerText.get() : null;
                // Only non-empty text counts: null gives length 0 and "" gives 0, so both give
                // false, while "0101" gives 4 and so true.
                hasTimerText = (viewModelTimerTextGet != null ? viewModelTimerTextGet.length() : 0) > 0;
            } else {
                hasTimerText = false;
                viewModelTimerTextGet = null;
            }
            if ((dirtyFlagsOrigin & 0x68L) != 0) {
                final ObservableField<String> viewModelMessageText = viewModel != null ? viewModel.getMessageText() : null;
                this.updateRegistration(3, viewModelMessageText);
                viewModelMessageTextGet = viewModelMessageText != null ? viewModelMessageText.get() : null;
            } else {
                viewModelMessageTextGet = null;
            }
            if ((dirtyFlagsOrigin & 0x73L) != 0) {
                // The UI state is fetched whenever any of its three observables (bits 0x1, 0x2,
                // 0x10) or the panel or invalidation bits are set.
                final xq0_2 uiState = viewModel != null ? viewModel.getUiState() : null;
                if ((dirtyFlagsOrigin & 0x61L) != 0) {
                    // The value is cast to ObservableField and registered at slot 0, so its
                    // changes arrive as bit 0x1.
                    final ObservableField<String> uiStateUi = uiState != null ? (ObservableField<String>) uiState.b : null;
                    this.updateRegistration(0, uiStateUi);
                    uiStateStatusText = uiStateUi != null ? uiStateUi.get() : null;
                } else {
                    uiStateStatusText = null;
                }
                final long requestedDirty = dirtyFlagsOrigin & 0x62L;
                if (requestedDirty != 0) {
                    // The value is cast to ObservableBoolean and registered at slot 1, so its
                    // changes arrive as bit 0x2; a null chain reads as false.
                    final ObservableBoolean uiStateRequested = uiState != null ? (ObservableBoolean) uiState.a : null;
                    this.updateRegistration(1, uiStateRequested);
                    uiStateRequestedGet = uiStateRequested != null ? uiStateRequested.get() : false;
                    if (requestedDirty != 0) {
                        dirtyFlagsOrigin |= uiStateRequestedGet ? 0x100L : 0x80L;
                    }
                    // The cancelButton label comes from id_btnRequest2 when the flag is true and
                    // from id_titlePhoneAuthRequest when it is false.
                    requestButtonText = cancelButton.getResources().getString(uiStateRequestedGet ? R.string.id_btnRequest2 : R.string.id_titlePhoneAuthRequest);
                    // deleteButton uses the negated flag, so it is shown exactly when saveButton,
                    // cancelButton and actionsLayout are hidden, and hidden when they are shown.
                    uiStateNotRequested = !uiStateRequestedGet;
                } else {
                    uiStateRequestedGet = false;
                    requestButtonText = null;
                    uiStateNotRequested = false;
                }
                if ((dirtyFlagsOrigin & 0x70L) != 0) {
                    // The value is registered at slot 4, so its changes arrive as bit 0x10, which
                    // drives only the statusView visibility below.
                    final ObservableBoolean uiStateStatus = uiState != null ? (ObservableBoolean) uiState.c : null;
                    this.updateRegistration(4, uiStateStatus);
                    uiStateStatusGet = uiStateStatus != null ? uiStateStatus.get() : false;
                } else {
                    uiStateStatusGet = false;
                }
            } else {
                uiStateStatusGet = false;
                uiStateRequestedGet = false;
                requestButtonText = null;
                uiStateStatusText = null;
                uiStateNotRequested = false;
            }
        } else {
            uiStateStatusGet = false;
            uiStateRequestedGet = false;
            requestButtonText = null;
            viewModelTimerTextGet = null;
            hasTimerText = false;
            viewModelMessageTextGet = null;
            uiStateStatusText = null;
            uiStateNotRequested = false;
        }
        if ((dirtyFlagsOrigin & 0x40L) != 0) {
            // Handlers and listeners are final fields, so attaching them once per full
            // invalidation is enough; partial rebinds leave them in place.
            this.saveButton.setOnClickListener(this.closeClickHandler);
            this.cancelButton.setOnClickListener(this.checkClickHandler);
            this.deleteButton.setOnClickListener(this.payClickHandler);
            TextBindingAdapter.setTextChangedListener(this.titleField, this.titleListener);
            TextBindingAdapter.setTextChangedListener(this.noteField, this.noteListener);
        }
        // All these views depend only on the requested flag, so they share its mask 0x62.
        if ((dirtyFlagsOrigin & 0x62L) != 0) {
            ViewBindingsKt.bindVisibility(this.saveButton, uiStateRequestedGet);
            TextBindingAdapter.setText(this.cancelButton, requestButtonText);
            ViewBindingsKt.bindVisibility(this.cancelButton, uiStateRequestedGet);
            ViewBindingsKt.bindVisibility(this.deleteButton, uiStateNotRequested);
            ViewBindingsKt.bindVisibility(this.actionsLayout, uiStateRequestedGet);
        }
        if ((dirtyFlagsOrigin & 0x64L) != 0) {
            // Both request buttons are enabled only while the timer text is non-empty.
            this.cancelButton.setEnabled(hasTimerText);
            this.deleteButton.setEnabled(hasTimerText);
            // The one-way write back into noteField completes the loop that noteListener starts
            // from the view side.
            TextBindingAdapter.setText(this.noteField, viewModelTimerTextGet);
        }
        if ((dirtyFlagsOrigin & 0x68L) != 0) {
            TextBindingAdapter.setText(this.titleField, viewModelMessageTextGet);
        }
        if ((dirtyFlagsOrigin & 0x61L) != 0) {
            TextBindingAdapter.setText(this.statusView, uiStateStatusText);
        }
        if ((dirtyFlagsOrigin & 0x70L) != 0) {
            ViewBindingsKt.bindVisibility(this.statusView, uiStateStatusGet);
        }
    }

    @Override
    public final void setPanel(SmsAuthViewModel ViewModel) {
        this.panel = ViewModel;
        synchronized (this) {
            // Bit 0x20 makes the next executeBindings re-read and re-register every observable
            // through the new view model.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setPanel((SmsAuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
