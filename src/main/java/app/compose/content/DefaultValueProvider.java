/*
 * Returns a fixed default value chosen by kind. Kind 0 gives 1.0f, 1 a new s4.f_2 built from 48, 2
 * a new s4.j built from 0, 3 null, and 4 and 5 Unit. Any other kind gives a new mt.d_2.
 */
package app.compose.content;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return 1.0f;
            case 1:
                return new s4.f_2(48);
            case 2:
                return new s4.j(0L);
            case 3: {
                j2.x2_2 local = w2.h_2.a;
                return null;
            }
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5:
                return kotlin.Unit.INSTANCE;
            default:
                return new mt.d_2<>();
        }
    }
}
