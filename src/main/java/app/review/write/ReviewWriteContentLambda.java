/*
 * A composable wrapper with two bodies, chosen by the constructor that built it. The first
 * constructor stores a modifier, and invoking it re-renders ReviewWriteContent with that modifier
 * and the captured panel state and callbacks. The second stores a State holding the selected
 * answer. It lays out a UI node containing ReviewWriteContent for the secondary group, followed by
 * an animated section that is visible while that answer has detail. Both bodies share the panel
 * state and the onSelect and onAction callbacks.
 */
package app.review.write;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import alignment.Alignment;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Applier;

import app.filterstate.FilterPanelState;

import kotlin.jvm.functions.Function1;

import composelambda.ComposableLambdas;

import composenode.ComposeNodeHelpers;

import recompose.ChangedFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteComposablesKt;

import survey.answer.SurveyAnswerItem;

import survey.question.SurveyQuestion;

import visibility.VisibilityComposables;

public final class ReviewWriteContentLambda implements Function2 {
    // 0: renders the content with a modifier; 1: renders the column layout reading a state value.
    public final int variant;
    public final Function1 onAction;
    public final Function1 onSelect;
    public final FilterPanelState reviewState;
    /**
     * This field holds a Modifier when variant is 0 and a State when variant is 1. The casts in
     * invoke rely on that pairing.
     */
    public final Object value;

    public ReviewWriteContentLambda(androidx.compose.ui.Modifier modifier, FilterPanelState filterPanelState, Function1 onSelect, Function1 onAction, int flags) {
        this.variant = 0;
        this.value = modifier;
        this.reviewState = filterPanelState;
        this.onSelect = onSelect;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.value;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // This branch does not read the changedArg value. The mask comes from
                // ChangedFlags.update(1).
                int changed = ChangedFlags.update(1);
                ReviewWriteComposablesKt.ReviewWriteContent(modifier, this.reviewState, this.onSelect, this.onAction, composer, changed);
                return Unit.INSTANCE;
            default:
                State composeState = (State) this.value;
                Composer composer2 = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                // The low two bits decide whether the body runs. changedFlags = 2 gives false and
                // lets the composer skip, while 0, 1 or 3 give true. Bit 0 is passed as the force
                // flag.
                if (composer2.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    androidx.compose.foundation.layout.c_2 measurePolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c, Alignment.Companion.start, composer2, 0);
                    long key = composer2.getCompositeKeyHashCode();
                    // Folds the 64-bit composite key into an int by XOR of its two halves. For
                    // example, 0x0000000100000002 gives 1 ^ 2 = 3.
                    int keyHash = (int) (key ^ (key >>> 32));
                    CompositionLocalMap localValues = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, androidx.compose.ui.Modifier.Companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 function0 = ComposeUiNode.Companion.getConstructor();
                    Applier currentApplier = composer2.getApplier();
                    // A null applier stops the body here: after the helper call, throw null keeps
                    // control from reaching startNode.
                    if (currentApplier == null) {
                        ComposeNodeHelpers.invalidApplier();
                        throw null;
                    }
                    composer2.startNode();
                    // On first insertion a node is created with the ComposeUiNode constructor. On
                    // recomposition the existing node is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(function0);
                    } else {
                        composer2.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier are written
                    // into the node before any child is emitted, so the children below are placed
                    // by this policy.
                    ComposeNodeHelpers.set(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeNodeHelpers.set(composer2, localValues, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeNodeHelpers.setKeyHash(composer2, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeNodeHelpers.applyUpdate(composer2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeNodeHelpers.set(composer2, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    FilterPanelState filterPanelState = this.reviewState;
                    SurveyQuestion surveyQuestion = filterPanelState.secondaryGroup;
                    Function1 callback = this.onSelect;
                    Function1 callback2 = this.onAction;
                    // Each branch opens a replace group with its own key, so a secondary group
                    // that appears or disappears is tracked as a different group. Both branches
                    // share the endReplaceGroup below, and the nested content gets a null modifier
                    // and mask 0.
                    if (surveyQuestion == null) {
                        composer2.startReplaceGroup(28570454);
                    } else {
                        composer2.startReplaceGroup(28570455);
                        ReviewWriteComposablesKt.ReviewWriteContent(null, filterPanelState, callback, callback2, composer2, 0);
                    }
                    composer2.endReplaceGroup();
                    // Reading the State here ties this body to its value, so a change of the
                    // selected answer recomposes it.
                    SurveyAnswerItem surveyAnswerItem = (SurveyAnswerItem) composeState.getValue();
                    // The section is visible only when a selected answer exists and its detail is
                    // non-null. Its body is a remembered ReviewWriteSectionLambda in variant 0
                    // with the same panel state and callbacks.
                    VisibilityComposables.animatedVisibility((surveyAnswerItem != null ? surveyAnswerItem.detail : null) != null, null, 0, 0, 0, ComposableLambdas.rememberLambda(-1138106343, new ReviewWriteSectionLambda(filterPanelState, callback, callback2, 0), composer2), composer2, 221184, 14);
                    // endNode closes the node opened by startNode after both children, so all of
                    // the content above belongs to this node.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public ReviewWriteContentLambda(FilterPanelState filterPanelState, Function1 onSelect, Function1 onAction, MutableState composeStateFactory) {
        this.variant = 1;
        this.reviewState = filterPanelState;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.value = composeStateFactory;
    }
}
