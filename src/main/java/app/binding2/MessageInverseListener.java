/*
 * Pushes the input's current text back into the bound state's message field whenever the edit text
 * changes.
 */
package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import cardselect.InputState;
import textutils.TextBindingAdapter;

public final class MessageInverseListener implements InverseBindingListener {

    public final CardMessageBinding cardMessage;

    public MessageInverseListener(CardMessageBinding cardMessage) {
        this.cardMessage = cardMessage;
    }

    @Override
    public final void onChange() {
        String changed = TextBindingAdapter.getText(this.cardMessage.input);
        InputState state = this.cardMessage.state;
        // With no state or no message field the edit is dropped; setting the field marks
        // CardMessageBinding's text bit, which rebinds the input and the counter.
        if (state != null) {
            final ObservableField<String> observableField = state.message;
            if (observableField != null) {
                observableField.set(changed);
            }
        }
    }
}
