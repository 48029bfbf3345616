/*
 * Composable body that fills in Modifier.Companion as the modifier and works out which of its six
 * inputs changed. It then either calls FormFieldComposables.renderForm with a repacked mask or
 * skips to the end of the group.
 */
package app.compose.form;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function3;
import ro.t_2;

public final class FormFieldContent implements t_2 {
    @Override
    public final Object k(Object textArg, Boolean enabledArg, Object stateArg, Object trailingArg, Object onClickArg, androidx.compose.runtime.Composer composer, Integer changedArg) {
        String text = (String) textArg;
        boolean enabled = enabledArg;
        FormFieldState formFieldState = (FormFieldState) stateArg;
        Function3 trailing = (Function3) trailingArg;
        Function0 onClick = (Function0) onClickArg;
        int changed = changedArg;
        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
        // Record for the composer which arguments changed since the last composition.
        int dirty;
        // Each argument owns a three-bit slot from bit 1: modifier bits 1–3, text 4–6, enabled
        // 7–9, state 10–12, trailing 13–15 and onClick 16–18. A slot the caller left empty gets
        // its "changed" bit (4, 32, …) or its "same" bit (2, 16, …) from composer.changed.
        if ((changed & 6) == 0) {
            int modifierFlag = composer.changed(modifier) ? 4 : 2;
            dirty = modifierFlag | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(formFieldState) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(trailing) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changed(onClick) ? 131072 : 65536;
        }
        // 599186 is 599187 with bit 0 cleared. So the body is skipped only when bit 0 is clear and
        // the low "same" bit of each checked slot is set.
        if (composer.shouldExecute((dirty & 599187) != 599186, dirty & 1)) {
            // Repacks the mask into renderForm's argument order. >> 3 moves text, enabled and
            // state down one slot each into bits 1–9. << 9 moves modifier from bits 1–3 to 10–12,
            // and trailing and onClick keep bits 13–18.
            FormFieldComposables.renderForm(text, enabled, formFieldState, modifier, trailing, onClick, composer, ((dirty >> 3) & 1022) | ((dirty << 9) & 7168) | (57344 & dirty) | (dirty & 458752));
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
