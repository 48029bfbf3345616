/*
 * Runs one of four composable bodies, picked by variant, using three untyped slots whose meaning
 * changes with the variant. Variant 0 shows ReviewWriteSection while the panel state has a
 * tertiary group, and variant 1 replays VideoPager with a controller, a list and a modifier.
 * Variant 2 builds a layout node that reports its placement through a remembered callback and
 * hosts stored content, and any other variant replays InfoRow with two strings and a modifier.
 * invoke casts first, second and third to the types its variant expects, so callers must fill them
 * in that arrangement.
 */
package app.review.write;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import alignment.Alignment;

import app.camera.handlers.CallbackDispatcher;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import app.filterstate.FilterPanelState;

import order.detail.delivery.InfoRowsKt;

import app.player.PlaybackController;

import artist.pager.VideoPagerComposables;

import kotlin.jvm.functions.Function1;

import composenode.ComposeNodeHelpers;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinutils.LambdaFunction;
import kotlin.Unit;

import kr.zalnobex.me.idus.presentation.review.write.compose.ReviewWriteComposablesKt;

import layout.MeasurePolicy;
import layout.PositionModifiers;

import ui.compose.actions.BoxLayout;

public final class ReviewWriteSectionLambda implements Function2 {
    // Selects which composable body this lambda runs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This constructor puts the modifier in third, not first. first and second keep the other two
     * values, such as the controller and list for variant 1 or the two strings for the default
     * variant.
     */
    public ReviewWriteSectionLambda(int flags, int variant, androidx.compose.ui.Modifier modifier, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                FilterPanelState filterPanelState = (FilterPanelState) this.first;
                Function1 callback = (Function1) this.second;
                Function1 callback2 = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                // The body can be skipped. changedFlags = 2 passes false and lets the composer
                // skip, and bit 0 is the force flag.
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Distinct group keys keep the empty branch and the section branch apart when
                    // the tertiary group appears or goes away. The section is given a null
                    // modifier and mask 0.
                    if (filterPanelState.tertiaryGroup == null) {
                        composer.startReplaceGroup(-854174074);
                    } else {
                        composer.startReplaceGroup(-854174073);
                        ReviewWriteComposablesKt.ReviewWriteSection(null, filterPanelState, callback, callback2, composer, 0);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                PlaybackController playbackController = (PlaybackController) this.first;
                List list = (List) this.second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                ((Integer) changedArg).intValue();
                // changedArg is not read. The mask comes from ChangedFlags.update(1).
                VideoPagerComposables.VideoPager(playbackController, list, modifier, (Composer) composerArg, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 2:
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.first;
                MutableState composeStateFactory = (MutableState) this.second;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.third;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = ((Integer) changedArg).intValue();
                if (composer2.shouldExecute((changedFlags2 & 3) != 2, changedFlags2 & 1)) {
                    // The slot holds Composer.Empty only on the first composition, so the
                    // dispatcher is created once and reused afterwards. Later recompositions keep
                    // the dispatcher, and the state object it captured, from that first pass.
                    Object remembered = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        remembered = new CallbackDispatcher(17, composeStateFactory);
                        composer2.updateRememberedValue(remembered);
                    }
                    // The remembered function is attached as the position callback on the stored
                    // modifier. Because it is the same instance every time, recomposition does not
                    // supply a new callback object.
                    androidx.compose.ui.Modifier positionedModifier = PositionModifiers.onPositioned(modifier2, (Function1) remembered);
                    MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignment.Companion.topStart, true);
                    long key = composer2.getCompositeKeyHashCode();
                    // Same fold of the 64-bit key into an int as elsewhere: the high half XOR the
                    // low half.
                    int keyHash = (int) (key ^ (key >>> 32));
                    CompositionLocalMap localValues = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, positionedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 function0 = ComposeUiNode.Companion.getConstructor();
                    if (composer2.getApplier() == null) {
                        ComposeNodeHelpers.invalidApplier();
                        throw null;
                    }
                    composer2.startNode();
                    // The node is created when inserting for the first time; otherwise the
                    // existing one is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(function0);
                    } else {
                        composer2.useNode();
                    }
                    // Node properties are set before the content runs, so the content's children
                    // attach to a fully configured node.
                    ComposeNodeHelpers.set(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeNodeHelpers.set(composer2, localValues, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeNodeHelpers.setKeyHash(composer2, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeNodeHelpers.applyUpdate(composer2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeNodeHelpers.set(composer2, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    // The stored content runs between startNode and endNode with mask 0, so
                    // whatever it emits becomes this node's children.
                    composableLambdaImpl.invoke(composer2, 0);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reached for every variant other than 0, 1 and 2, such as 3. first and second
                // must be Strings and third a Modifier.
                String str = (String) this.first;
                String str2 = (String) this.second;
                androidx.compose.ui.Modifier modifier3 = (androidx.compose.ui.Modifier) this.third;
                ((Integer) changedArg).intValue();
                // InfoRow takes the mask first, then the modifier and composer, then the two
                // strings.
                InfoRowsKt.InfoRow(ChangedFlags.update(1), modifier3, (Composer) composerArg, str, str2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the three slots in the order given, unlike the other constructor.
     */
    public ReviewWriteSectionLambda(Object first, Object second, LambdaFunction third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
