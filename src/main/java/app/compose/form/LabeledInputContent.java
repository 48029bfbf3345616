/*
 * Three-argument composable lambda that takes a form state and fetches a label from labelProvider.
 * It forwards the label, a fixed enabled value of true, the state, content and trailing action to
 * FormFieldSingletons.fieldContent, or skips when nothing changed.
 */
package app.compose.form;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

public final class LabeledInputContent implements Function3 {

    public final Function2 labelProvider;
    public final FormFieldStyle style;
    public final Function3 content;
    public final Function0 trailingAction;

    public LabeledInputContent(Function2 labelProvider, FormFieldStyle style, Function3 content, Function0 trailingAction) {
        this.labelProvider = labelProvider;
        this.style = style;
        this.content = content;
        this.trailingAction = trailingAction;
    }

    @Override
    public final Object invoke(Object stateArg, Object composerArg, Object changedArg) {
        FormFieldState formFieldState = (FormFieldState) stateArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 6) == 0) {
            changed |= composer.changed(formFieldState) ? 4 : 2;
        }
        // 19 covers bit 0 and bits 1 and 4. The body runs unless bit 0 is clear and both bits 1
        // and 4 are set.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            Integer zero = 0;
            String label = (String) this.labelProvider.invoke(composer, zero);
            if (er.m_2.g0(label)) {
                j1.b_2.c("Label must not be blank");
            }
            // getClass() throws NullPointerException here when style is null.
            this.style.getClass();
            Boolean enabled = Boolean.TRUE;
            // << 9 moves the state's bits from slot 0 (bits 1–3) to slot 3 (bits 10–12), the slot
            // FormFieldContent uses for its state argument. All other slots are zero, which in
            // that body leaves them to composer.changed.
            Integer flags = (changed << 9) & 7168;
            FormFieldSingletons.fieldContent.k(label, enabled, formFieldState, this.content, trailingAction, composer, flags);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

}
