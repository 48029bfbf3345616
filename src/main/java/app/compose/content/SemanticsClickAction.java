/*
 * Fills a semantics configuration when invoked, in this order: an optional entry guarded by
 * autoclearOnClose, then an action entry that wraps onClick in an IndexedAction, then the label
 * string.
 */
package app.compose.content;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;

import callbacks.IndexedAction;

public final class SemanticsClickAction implements kotlin.jvm.functions.Function1 {
    public final boolean autoclearOnClose;
    public final String accessibilityLabel;
    public final PopupState onClick;

    public SemanticsClickAction(boolean autoclearOnClose, String accessibilityLabel, PopupState onClick) {
        this.autoclearOnClose = autoclearOnClose;
        this.accessibilityLabel = accessibilityLabel;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object arg) {
        e4.y_2 sc = (e4.y_2) arg;
        if (autoclearOnClose) {
            // Written only when autoclearOnClose is true; otherwise this key is left untouched.
            sc.b(SemanticsProperties.j, new e4.i_2(0));
        }
        IndexedAction action = new IndexedAction(13, onClick);
        // This action pair carries a null label, unlike the labelled pairs in
        // SheetSemanticsAction.
        sc.b(SemanticsActions.v, new e4.a_2<>(null, action));
        sc.b(SemanticsProperties.d, accessibilityLabel);
        return kotlin.Unit.INSTANCE;
    }
}
