/*
 * Copies a fixed set of values onto the node object it is invoked with, then returns Unit. Four
 * fields come straight from the constructor. Three more are read from the optional state held by
 * the text-field object, and they are null when that state is absent.
 */
package app.text.mapping;

import androidx.compose.foundation.text.input.internal.a_2;
import androidx.compose.foundation.text.input.internal.d_2;
import androidx.compose.foundation.text.input.internal.e_2;

import app.ui.compose2.TextStyleHolder;

import kotlin.Unit;

import functional.Callback;

import textinput.ComposeColorValue;
import textinput.OffsetMapper;

public final class TextInputStateUpdater implements Callback {
    public final ComposeColorValue density;
    public final a_2 textFieldState;
    public final OffsetMapper offsetMapping;
    public final TextStyleHolder textStyle;
    public final Callback onUpdate;

    public TextInputStateUpdater(ComposeColorValue density,
                                  a_2 textFieldState,
                                  OffsetMapper offsetMapping,
                                  TextStyleHolder textStyle,
                                  Callback onUpdate) {
        this.density = density;
        this.textFieldState = textFieldState;
        this.offsetMapping = offsetMapping;
        this.textStyle = textStyle;
        this.onUpdate = onUpdate;
    }

    @Override
    public Object invoke(Object obj) {
        e_2 modifierNode = (e_2) obj;
        // The state is read once, so the three lookups below all use the same state even if field
        // a changes in the meantime.
        d_2.a_2 state = this.textFieldState.a;
        modifierNode.h = this.density;
        modifierNode.i = this.offsetMapping;
        modifierNode.c = this.textStyle;
        modifierNode.d = this.onUpdate;
        // Without state, these three fields are set to null instead of keeping values from an
        // earlier call.
        modifierNode.e = state != null ? state.s1() : null;
        modifierNode.f = state != null ? state.N0() : null;
        modifierNode.g = state != null ? state.getViewConfiguration() : null;
        return Unit.INSTANCE;
    }
}
