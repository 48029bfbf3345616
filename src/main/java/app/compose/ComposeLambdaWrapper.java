/*
 * One Function2 class serves two Compose restart callbacks, selected by kind. Kind 0 calls
 * RecruitingList again with a List, an EntityEventListener and a Modifier. Any other kind calls
 * SubcomposeContent.show with the second value and a ComposableLambdaImpl. The three Object fields
 * hold those arguments in order, so each constructor call has to supply values of the types its
 * kind casts to, or invoke() throws ClassCastException.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import app.event3.EntityEventListener;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose.LanteVikApplyCompleteScreenKt;

import ui.subcompose.SubcomposeContent;

public final class ComposeLambdaWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * kind is the last constructor argument, after changed, even though it is the first field.
     */
    public ComposeLambdaWrapper(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int kind = this.kind;
        int changed = this.changed;
        Object second = this.second;
        // Both branches pass changed | 1 through updateChangedFlags, setting the lowest flag bit
        // as Compose restart calls do.
        switch (kind) {
            case 0:
                List list = (List) this.first;
                EntityEventListener entityEventListener = (EntityEventListener) second;
                Modifier modifier = (Modifier) this.third;
                ((Number) changedArg).intValue();

                LanteVikApplyCompleteScreenKt.RecruitingList(list, entityEventListener, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
                return Unit.INSTANCE;
            default:
                SubcomposeContent subcomposeContent = (SubcomposeContent) this.first;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.third;
                ((Number) changedArg).intValue();

                subcomposeContent.show(second, composableLambdaImpl, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
