/*
 * Builds accessibility actions for a sheet from its current drag state. Nothing is added unless
 * autoclearOnClose is true. When it is, a dismiss action is always added, plus at most one expand
 * or collapse action, chosen by whether the sheet currently sits at PartiallyExpanded.
 */
package app.compose.content;

import androidx.compose.material3.SheetValue;
import androidx.compose.ui.semantics.SemanticsActions;

import kotlin.jvm.functions.Function0;

public final class SheetSemanticsAction implements kotlin.jvm.functions.Function1 {
    public final boolean autoclearOnClose;
    public final androidx.compose.material3.j sheetState;
    public final String expandLabel;
    public final String collapseLabel;
    public final String dismissLabel;
    public final Function0 onClick;
    public final gr.w_2 scope;

    public SheetSemanticsAction(boolean autoclearOnClose, androidx.compose.material3.j sheetState, String expandLabel, String collapseLabel, String dismissLabel, Function0 onClick, gr.w_2 scope) {
        this.autoclearOnClose = autoclearOnClose;
        this.sheetState = sheetState;
        this.expandLabel = expandLabel;
        this.collapseLabel = collapseLabel;
        this.dismissLabel = dismissLabel;
        this.onClick = onClick;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object arg) {
        // This is read before the argument is cast, and even when autoclearOnClose is false.
        androidx.compose.material3.internal.a_2 dragState = sheetState.d;
        e4.y_2 sc = (e4.y_2) arg;
        if (autoclearOnClose) {
            // Kind 0 makes the dismiss action run onClick and report true.
            ClickCallbackAction cp = new ClickCallbackAction(0, onClick);
            sc.b(SemanticsActions.v, new e4.a_2<>(dismissLabel, cp));
            // partial-sheet handling
            SheetValue value = (SheetValue) dragState.g.getValue();
            // Expand is offered only when the current value is PartiallyExpanded; the collapse
            // check runs only when it is not.
            if (value == SheetValue.PartiallyExpanded) {
                androidx.compose.material3.f_2 f = new androidx.compose.material3.f_2(sheetState, scope, sheetState);
                sc.b(SemanticsActions.t, new e4.a_2<>(expandLabel, f));
            } else if (dragState.e().c(SheetValue.PartiallyExpanded)) {
                androidx.compose.material3.g_2 g = new androidx.compose.material3.g_2(sheetState, scope);
                sc.b(SemanticsActions.u, new e4.a_2<>(collapseLabel, g));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
