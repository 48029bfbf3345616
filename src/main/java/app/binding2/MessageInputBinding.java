/*
 * Binds an item view model to an input row with an edit text, two text views and a clear icon. It
 * keeps the typed text in sync both ways. The model's text field is observed under local id 0, and
 * the textWatcher writes edits back into that field. Tapping the title or the row sends the typed
 * text, or the model's scheme with the text put in, through the model's notifier. Tapping the icon
 * empties the field. setViewModel and invalidateAll only set dirtyFlags bits, and executeBindings
 * recomputes whatever those bits select.
 */
package app.binding2;

import kotlin.Unit;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import campaign.result.MessageResult;
import kotlin.text.StringsKt;
import app.developer.scheme.DevSchemeItemViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class MessageInputBinding extends EditTextBinding6 {

    public MessageInputBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Five slots, with no included layouts and no id map, so every view is found through its
        // binding tag.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private MessageInputBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slots 2, 4 and 1 go to the parent binding. Slot 0 is the root layout and slot 3 is the
        // icon.
        super(view, (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], component);
        this.editText.setTag(null);
        this.titleText.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        AppCompatImageView iconView = (AppCompatImageView) bindings[3];
        this.iconView = iconView;
        iconView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // Replaces the -1 initial flags with 0x4, which all three masks in executeBindings
        // include.
        invalidateAll();
    }

    @Override
    public final void setViewModel(DevSchemeItemViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 0x2 re-reads the hint, description and actions, and, through the 0x7 mask, the
            // text as well.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Sends the current text, or the scheme with it put in, through the model's notifier.
     */
    public static final class TextChangeAction implements Function0<Unit> {
        public DevSchemeItemViewModel model;

        @Override
        public final Unit invoke() {
            DevSchemeItemViewModel devSchemeItemViewModel = this.model;
            ObservableField observableField = devSchemeItemViewModel.getText();
            String str = devSchemeItemViewModel.getSchemeWithReplaceText();
            CharSequence charSequence = (CharSequence) observableField.get();
            // A null or empty text sends nothing, even when a scheme is set.
            if (charSequence == null || charSequence.length() == 0) {
                return null;
            }
            String text = "";
            if (str.length() > 0) {
                // The typed text is substituted into the scheme's {replace} placeholder
                String str2 = (String) observableField.get();
                if (str2 != null) {
                    text = str2;
                }
                // Example: scheme "open/{replace}" with typed text "abc" gives "open/abc". The
                // match is case-sensitive because ignoreCase is false.
                text = StringsKt.replace(str, "{replace}", text, false);
            } else {
                String str3 = (String) observableField.get();
                if (str3 != null) {
                    text = str3;
                }
            }
            // With an empty scheme, the raw typed text is sent unchanged.
            devSchemeItemViewModel.getEventNotifier().onEntityUpdated(new MessageResult.Simple(text));
            return null;
        }
    }

    public static final class ClearTextAction implements Function0<Unit> {
        public DevSchemeItemViewModel model;

        @Override
        public final Unit invoke() {
            // Setting "" notifies the observable registered under id 0. That sets bit 0x1, and the
            // next rebind hides the clear icon because the length is 0.
            this.model.getText().set("");
            return null;
        }
    }

    /**
     * Copies the edit text's current text into the model's text field. It does nothing when there
     * is no model or no field.
     */
    public final androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            MessageInputBinding binding =  MessageInputBinding.this;
            String text = TextBindingAdapter.getText(binding.editText);
            DevSchemeItemViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                ObservableField textField = viewModel.getText();
                if (textField != null) {
                    textField.set(text);
                }
            }
        }
    };
    public TextChangeAction textChangeAction;
    public ClearTextAction clearAction;
    /**
     * The bits are 0x1 text field changed, 0x2 model replaced, 0x4 full invalidate. They are read
     * and cleared under the lock.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    
    @Override
    public final void executeBindings() {
        long flags;
        String hintText = null;
        String subTitleText = null;
        String text = null;
        TextChangeAction textChangeAction = null;
        ClearTextAction clearTextAction = null;
        boolean hasText = false;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DevSchemeItemViewModel viewModel = this.viewModel;
        if ((flags & 0x7L) != 0) {
            // The hint, description and both actions are not observed, so they change only with
            // the model or on invalidate.
            if ((flags & 0x6L) != 0) {
                if (viewModel != null) {
                    hintText = viewModel.getHint();
                    subTitleText = viewModel.getDescription();
                    textChangeAction = this.textChangeAction;
                    if (textChangeAction == null) {
                        textChangeAction = new TextChangeAction();
                        this.textChangeAction = textChangeAction;
                    }
                    textChangeAction.model = viewModel;
                    clearTextAction = this.clearAction;
                    if (clearTextAction == null) {
                        clearTextAction = new ClearTextAction();
                        this.clearAction = clearTextAction;
                    }
                    clearTextAction.model = viewModel;
                }
            }
            ObservableField textField = viewModel != null ? viewModel.getText() : null;
            // Registration follows the current model's field. A null field unregisters the old
            // listener.
            updateRegistration(0, textField);
            if (textField != null) {
                text = (String) textField.get();
            }
            // Example: text "hi" has length 2, which makes the clear icon visible. Null or ""
            // hides it.
            if ((text != null ? text.length() : 0) > 0) {
                hasText = true;
            }
        }
        if ((flags & 0x6L) != 0) {
            this.editText.setHint(hintText);
            // The title and the whole row run the same send action. The icon runs the clear
            // action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, textChangeAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, textChangeAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, clearTextAction);
            TextBindingAdapter.setText(this.subtitleText, subTitleText);
        }
        if ((flags & 0x7L) != 0) {
            // Runs on any bit, so a change written by the textWatcher or by ClearTextAction comes
            // back to the edit text.
            TextBindingAdapter.setText(this.editText, text);
            ViewBindingsKt.bindVisibility(this.iconView, hasText);
        }
        if ((flags & 0x4L) != 0) {
            // The watcher is attached only on a full invalidate, not each time the text or model
            // changes.
            TextBindingAdapter.bindTextWatcher(this.editText, this.textWatcher);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not OR-ed, so pending bits are replaced by 0x4.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Only local id 0, the text field, is registered, and only a whole-field change
            // (fieldId 0) sets bit 0x1.
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setViewModel((DevSchemeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
