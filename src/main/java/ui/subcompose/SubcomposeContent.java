/*
 * Composable body that sets up and emits a SubcomposeLayout, given a saveable state holder and a
 * Composer. It remembers a w_2 built from the holder and the parent composition, then a
 * SubcomposeLayoutState built from that. When slotHolder is non-null it resolves a z0_2 scheduler,
 * registers a keyed ScopeInitializer through j2.m0_2.c, and appends an e1_2 element to the
 * modifier. Finally it remembers a ContentLambda over the state and the content provider and
 * passes everything to SubcomposeLayoutKt.b. Remembered slots are matched by position, so the
 * order of rememberedValue calls must stay the same across recompositions.
 */
package ui.subcompose;

import android.view.View;

import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.callbacks.ContentLambda;

import kotlin.jvm.functions.Function2;

import ui.subcompose.a1_2;
import ui.subcompose.b_2;
import ui.subcompose.e1_2;
import ui.subcompose.f0_2;
import ui.subcompose.l0_2;
import ui.subcompose.m0_2;
import ui.subcompose.w_2;
import ui.subcompose.y_2;
import ui.subcompose.z0_2;

public final class SubcomposeContent implements kotlin.jvm.functions.Function3 {
    public final l0_2 slotHolder;
    public final /* synthetic */ j2.d1_2 parentComposition;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ f0_2 contentProvider;

    public SubcomposeContent(l0_2 slotHolder, androidx.compose.ui.Modifier modifier, f0_2 contentProvider, j2.d1_2 parentComposition) {
        this.slotHolder = slotHolder;
        this.modifier = modifier;
        this.contentProvider = contentProvider;
        this.parentComposition = parentComposition;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        u2.d_2 saveableStateHolder = (u2.d_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        ((Integer) obj3).intValue();
        // Each remember below compares against this sentinel; only an empty slot leads to building
        // a new value.
        Object emptyValue = androidx.compose.runtime.Composer.Companion.getEmpty();
        Object rememberedHolder = composer.rememberedValue();
        // The value is built once and then kept. It is not rebuilt when saveableStateHolder or
        // parentComposition change, because no changed check guards it.
        if (rememberedHolder == emptyValue) {
            rememberedHolder = new w_2(saveableStateHolder, new n1.o_2(this.parentComposition, 1));
            composer.updateRememberedValue(rememberedHolder);
        }
        w_2 subcomposeStateHolder = (w_2) rememberedHolder;
        Object rememberedState = composer.rememberedValue();
        if (rememberedState == emptyValue) {
            rememberedState = new SubcomposeLayoutState(new y_2(subcomposeStateHolder));
            composer.updateRememberedValue(rememberedState);
        }
        SubcomposeLayoutState subcomposeLayoutState = (SubcomposeLayoutState) rememberedState;
        l0_2 holder = this.slotHolder;
        if (holder != null) {
            // Every branch is wrapped in a replace group with its own fixed key. When
            // recomposition switches branches, the other branch's remembered slots are then
            // discarded instead of being read in the wrong positions.
            composer.startReplaceGroup(1743490539);
            // The scheduler is resolved in this order: the holder's own field a, then a1_2.a, then
            // a scheduler stored on the current View.
            z0_2 scheduler = holder.a;
            if (scheduler == null) {
                composer.startReplaceGroup(887527095);
                scheduler = a1_2.a;
                if (scheduler != null) {
                    composer.startReplaceGroup(1345554384);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1345603457);
                    // The View comes from a composition local. When it differs from the last
                    // composition, the tag lookup runs again.
                    View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
                    boolean changed = composer.changed(view);
                    Object rememberedScheduler = composer.rememberedValue();
                    if (changed || rememberedScheduler == emptyValue) {
                        // Reuse the scheduler stored on the view, or create and store a new one.
                        Object tag = view.getTag(kr.zalnobex.me.idus.R.id.compose_prefetch_scheduler);
                        rememberedScheduler = tag instanceof z0_2 ? (z0_2) tag : null;
                        // Only a z0_2 tag is reused; a missing tag or a tag of any other type
                        // leads to a new b_2, which overwrites the tag.
                        if (rememberedScheduler == null) {
                            rememberedScheduler = new b_2(view);
                            // Storing the new scheduler on the View lets later runs of this lookup
                            // on the same View reuse it instead of creating another.
                            view.setTag(kr.zalnobex.me.idus.R.id.compose_prefetch_scheduler, rememberedScheduler);
                        }
                        composer.updateRememberedValue(rememberedScheduler);
                    }
                    scheduler = (z0_2) rememberedScheduler;
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(887526010);
            }
            composer.endReplaceGroup();
            Object[] keys = {holder, subcomposeStateHolder, subcomposeLayoutState, scheduler};
            // Bitwise | instead of || makes all four changed calls run every time. This keeps the
            // slot sequence the same whether or not an earlier key changed. A change in any of the
            // keys builds a new ScopeInitializer.
            boolean changedInstance = composer.changed(holder) | composer.changed(subcomposeStateHolder) | composer.changed(subcomposeLayoutState) | composer.changed(scheduler);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == emptyValue) {
                rememberedValue = new ScopeInitializer(holder, subcomposeStateHolder, subcomposeLayoutState, scheduler);
                composer.updateRememberedValue(rememberedValue);
            }
            j2.m0_2.c(keys, (kotlin.jvm.functions.Function1) rememberedValue, composer);
        } else {
            composer.startReplaceGroup(1737291469);
        }
        composer.endReplaceGroup();
        int layoutMarker = m0_2.a;
        androidx.compose.ui.Modifier layoutModifier = this.modifier;
        if (holder != null) {
            // The result of n replaces the base modifier only when it is non-null. With a null
            // holder, the caller's modifier is used unchanged.
            androidx.compose.ui.Modifier combined = layoutModifier.n(new e1_2(holder));
            if (combined != null) {
                layoutModifier = combined;
            }
        }
        // Bitwise | again runs both changed calls, so a new ContentLambda is remembered whenever
        // either the state holder or the content provider changes.
        boolean changed2 = composer.changed(subcomposeStateHolder) | composer.changed(this.contentProvider);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == emptyValue) {
            rememberedValue2 = new ContentLambda(subcomposeStateHolder, 7, this.contentProvider);
            composer.updateRememberedValue(rememberedValue2);
        }
        // Emits the layout with the remembered layout state, the possibly extended modifier and
        // the remembered content lambda.
        SubcomposeLayoutKt.b(subcomposeLayoutState, layoutModifier, (Function2) rememberedValue2, composer, 8);
        return kotlin.Unit.INSTANCE;
    }
}
