/*
 * Compose lambda that draws header content from a UnitHeaderViewModel. It receives the Composer
 * and the changed flags as its two arguments. Kind 0 calls UnitHeader directly. Any other kind
 * hands t_2.a a composable built around HeaderComposableLambda with kind 2. Both branches check
 * the same skip rule before drawing and otherwise skip to the group end.
 */
package app.ui2;

import app.delegate.t_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.header.UnitHeaderViewModel;

import app.header.UnitHeaderKt;

import kotlin.jvm.functions.Function2;

import r2.e_2;

import headerui.HeaderComposableLambda;

public final class ComposableLambda implements Function2 {
    public final UnitHeaderViewModel content;

    public final int kind;

    public ComposableLambda(UnitHeaderViewModel content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kindValue = kind;
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        switch (kindValue) {
            case 0:
                // A value of 2 in the low two bits marks the inputs as unchanged. In that case the
                // body runs only if the composer still asks for it.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    UnitHeaderKt.UnitHeader(content, null, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    t_2.a(null, e_2.c(1657589929, new HeaderComposableLambda(content, 2), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
