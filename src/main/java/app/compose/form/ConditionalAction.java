/*
 * Runs the stored action only when the flag captured at construction is true. It returns Unit
 * either way, so a caller cannot tell whether the action ran.
 */
package app.compose.form;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements kotlin.jvm.functions.Function0 {
    public final boolean this_conditionalAction;
    public final kotlin.jvm.functions.Function0 paginationOffset;

    public ConditionalAction(boolean enabled, kotlin.jvm.functions.Function0 action) {
        this.this_conditionalAction = enabled;
        this.paginationOffset = action;
    }

    @Override
    public final Object invoke() {
        if (this.this_conditionalAction) {
            this.paginationOffset.invoke();
        }
        return Unit.INSTANCE;
    }
}
