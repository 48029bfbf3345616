/*
 * Routes four replayable composable calls through one Function2, with kind picking the callee and
 * the two Object fields carrying kind-specific arguments. Kind 0 calls
 * FormFieldComposables.renderState, 1 the view-pager composable, 2 MoreButton, and any other kind
 * LabeledCard. The constructors decide what goes into those fields, and invoke casts them back. A
 * mismatch between kind and field types therefore surfaces as ClassCastException only when invoke
 * runs.
 */
package app.compose.form;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import app.bulletlist.MoreButtonKt;
import app.shipping.ui.ShippingComposablesKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int kind;
    public final Object initialValue;
    public final androidx.compose.ui.Modifier modifier;
    public final Object latestValue;
    public final int flags;

    /**
     * The caller must pass initialValue and latestValue of the types invoke casts for the given
     * kind. For kind 0 that is FormFieldState and ComposableLambdaImpl; for kind 2 it is Function0
     * and String.
     */
    public DelegatingComposable(int flags, int kind, androidx.compose.ui.Modifier modifier, Object initialValue, Object latestValue) {
        this.kind = kind;
        this.initialValue = initialValue;
        this.modifier = modifier;
        this.latestValue = latestValue;
        this.flags = flags;
    }

    /**
     * Sets kind 3, which invoke handles in its default branch, reading title and content as
     * strings.
     */
    public DelegatingComposable(String title, String content, androidx.compose.ui.Modifier modifier, int flags) {
        kind = 3;
        initialValue = title;
        latestValue = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Sets kind 1. Here flags is passed as the pager call's second argument, and the trailing
     * changed parameter is not stored.
     */
    public DelegatingComposable(List viewList, int flags, kotlin.jvm.functions.Function1 pageChangeCallback, androidx.compose.ui.Modifier modifier, int changed) {
        kind = 1;
        initialValue = viewList;
        this.flags = flags;
        latestValue = pageChangeCallback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                FormFieldState formFieldState = (FormFieldState) initialValue;
                ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) latestValue;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                FormFieldComposables.renderState(formFieldState, modifier, composableLambda, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) initialValue;
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) latestValue;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // This branch builds its mask from the constant 1, because flags is already used
                // as the pager's second argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                kr.zalnobex.me.idus.presentation.home.recommend.item.dralaza.DralaZaPagerKt.DralaZaViewPager(list, flags, listener, modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 function0 = (Function0) initialValue;
                String str = (String) latestValue;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MoreButtonKt.MoreButton(function0, modifier, str, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                String title = (String) initialValue;
                String content = (String) latestValue;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // LabeledCard takes the changed mask first and the composer before the two
                // strings, unlike the other callees here.
                ShippingComposablesKt.LabeledCard(RecomposeScopeImplKt.updateChangedFlags(flags | 1), modifier, composer, title, content);
                return Unit.INSTANCE;
            }
        }
    }

}
