/*
 * Adapts a captured no-argument callback into a Function0. The callback runs exactly once on every
 * invoke, whatever kind holds, so kind changes nothing but the returned value.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity;

public final class ClickCallbackAction implements Function0 {
    public final int kind; // 0 answers true, every other kind answers Unit
    public final Function0 callback;

    public ClickCallbackAction(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // This Boolean result is what SheetSemanticsAction gets when it builds its dismiss
            // action with kind 0.
            case 0 -> { callback.invoke(); return true; }
            case 1 -> {
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2 -> { callback.invoke(); return kotlin.Unit.INSTANCE; }
            case 3 -> { callback.invoke(); return kotlin.Unit.INSTANCE; }
            default -> { callback.invoke(); return kotlin.Unit.INSTANCE; }
        }
    }
}
