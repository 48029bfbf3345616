/*
 * Wraps a Function0 and picks by kind how to call it. Kind 0 returns its numeric result limited to
 * 0 to 1, and kind 2 calls it only when it is non-null. Every other kind calls it unconditionally
 * and returns Unit.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;

public final class SwitchedFunction0 implements Function0 {
    public final Function0 fullName;
    public final int kind;

    public SwitchedFunction0(int kind, Function0 function0) {
        this.kind = kind;
        fullName = function0;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Clamp the provided value into [0, 1].
                float floatValue = ((Number) this.fullName.invoke()).floatValue();
                if (floatValue < 0.0f) {
                    floatValue = 0.0f;
                }
                // Example: 1.4 becomes 1.0 and -0.2 becomes 0.0. NaN fails both comparisons and
                // comes back as NaN.
                return floatValue > 1.0f ? 1.0f : floatValue;
            }
            case 1: {
                this.fullName.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Function0 function02 = this.fullName;
                if (function02 != null) {
                    function02.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                this.fullName.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.fullName.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
