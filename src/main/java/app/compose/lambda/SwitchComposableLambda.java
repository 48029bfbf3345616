/*
 * Selects one of eight composable calls by switchingId and runs it with two captured values, cast
 * to the types that branch expects. Six branches just forward to a composable with constant flags
 * from ClickableKt.updateChangedFlags. Branches 2 and 3 first ask Composer.shouldExecute and skip
 * the group when nothing changed. Branch 2 builds a layout node by hand: it opens a reusable node,
 * sets its measure policy, composition locals, key hash and modifier, then emits an optional unit
 * header and a recommend pager as children before closing the node.
 */
package app.compose.lambda;

import recompose.ClickableKt;

import composenode.ComposeNodeHelpers;

import alignment.LayoutAlignment;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;

import app.detail.event.TimerState;

import app.header.UnitHeaderKt;
import app.header.UnitHeaderViewModel;

import app.product.ui.ProductItemState;

import app.shipping.ui.ShippingComposablesKt;

import app.viral.ui.DralaZaViewsKt;

import composedata.ComposeDataHolder;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo;
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotContentKt;
import kr.zalnobex.me.idus.presentation.gift.detail.sent.compose.SentGiftComposableKt;
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator;

import app.compose.item.CampaignBannerItem;

import ui.home.recommend.RecommendComposablesKt;
import ui.home.recommend.RecommendSection;
import ui.home.recommend.RecommendViewHolder;

public final class SwitchComposableLambda implements Function2 {
    public final /* synthetic */ int switchingId;
    public final /* synthetic */ Object value1;
    public final /* synthetic */ Object value2;

    /**
     * switchingId is fixed at construction, so each instance always replays one branch, and value1
     * and value2 must match that branch's casts.
     */
    public /* synthetic */ SwitchComposableLambda(int i, int switchingId, Object value1, Object value2) {
        this.switchingId = switchingId;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.switchingId;
        Object secondValue = this.value2;
        Object firstValue = this.value1;
        // Modifier.Companion is the empty Modifier; branch 0 and the node built in branch 2 both
        // use it when no modifier is captured.
        androidx.compose.ui.Modifier.Companion emptyModifier = androidx.compose.ui.Modifier.Companion;
        switch (i) {
            case 0:
                TimerState timerState = (TimerState) firstValue;
                List list = (List) secondValue;
                Composer composer = (Composer) p1;
                ((Number) p2).getClass();
                // The flags are the constant 1 in this and most forwarding branches, because this
                // class captures no change flags.
                int i2 = ClickableKt.updateChangedFlags(1);
                ProductDetailComposablesKt.TimerSection(timerState, list, emptyModifier, composer, i2);
                return Unit.INSTANCE;
            case 1:
                String firstText = (String) firstValue;
                String secondText = (String) secondValue;
                Composer composer2 = (Composer) p1;
                ((Number) p2).getClass();
                int i3 = ClickableKt.updateChangedFlags(1);
                ChatbotContentKt.ChatbotContent(firstText, secondText, composer2, i3);
                return Unit.INSTANCE;
            case 2:
                RecommendSection recommendSection = (RecommendSection) firstValue;
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) secondValue;
                Composer composer3 = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // (intValue & 3) != 2 is false only when the low two bits are 10, for example
                // intValue 2 or 6. In that case the composer may skip and the whole node is jumped
                // over.
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Emits a layout node holding the optional header followed by the pager.
                    androidx.compose.foundation.layout.c_2 layoutPolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c, LayoutAlignment.Alignment.start, composer3, 0);
                    // The compound key hash identifies this position in the composition; it is
                    // folded below and stored on the node.
                    long keyHash = composer3.getCompoundKeyHash();
                    // Folds the 64-bit key hash into an int.
                    int i4 = (int) (keyHash ^ (keyHash >>> 32));
                    Applier applier = composer3.getApplier();
                    // Materializes the empty modifier against this composer so that any composed
                    // elements are resolved before the node receives it.
                    androidx.compose.ui.Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer3, emptyModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Without an applier, invalidApplier runs, and should it return, throw null
                    // raises NullPointerException, so no node is ever started without an applier.
                    if (composer3.getApplier() == null) {
                        ComposeNodeHelpers.invalidApplier();
                        throw null;
                    }
                    // startReusableNode pairs with endNode at the end of this block, and every
                    // path between them must keep the composer's nesting balanced.
                    composer3.startReusableNode();
                    // On first composition the node is built from ComposeUiNode's constructor; on
                    // recomposition the existing node is reused.
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory);
                    } else {
                        composer3.useNode();
                    }
                    // The node gets its measure policy, the current composition locals, the folded
                    // key hash and the materialized modifier, each through the matching
                    // ComposeUiNode setter, before any child is emitted.
                    ComposeNodeHelpers.set(composer3, layoutPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeNodeHelpers.set(composer3, composer3.getCurrentCompositionLocalMap(), ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeNodeHelpers.setKeyHash(composer3, i4, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeNodeHelpers.update(composer3, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeNodeHelpers.set(composer3, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    // The tracker is optional, and its presence decides which replace group is
                    // opened.
                    UnitHeaderViewModel unitHeaderViewModel = recommendSection.getTracker();
                    // Two distinct group keys keep the with-header and without-header shapes
                    // apart. Toggling the tracker between null and non-null therefore replaces the
                    // group instead of reusing mismatched slots.
                    if (unitHeaderViewModel == null) {
                        composer3.startReplaceGroup(1253356861);
                    } else {
                        composer3.startReplaceGroup(1253356862);
                        UnitHeaderKt.UnitHeader(unitHeaderViewModel, null, composer3, 0, 2);
                    }
                    // Closes whichever replace group was opened above, so both paths leave the
                    // group stack balanced.
                    composer3.endReplaceGroup();
                    // The pager follows the optional header inside the same node and is fed the
                    // view holder's controller and the section's videoItems.
                    RecommendComposablesKt.RecommendPager(recommendViewHolder.getController(), recommendSection.videoItems, null, composer3, 0, 4);
                    // Closes the node opened by startReusableNode.
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ExhibitionNudgingMessageInfo exhibitionNudgingMessageInfo = (ExhibitionNudgingMessageInfo) firstValue;
                ComposeDataHolder composeDataHolder = (ComposeDataHolder) secondValue;
                Composer composer4 = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                int i5 = InfiniteViewPagerWithPreviewIndicator.VISIBLE;
                if (composer4.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Passes flags 0 directly rather than routing them through updateChangedFlags.
                    ProductDetailComposablesKt.ExhibitionNudgingMessage(exhibitionNudgingMessageInfo, composeDataHolder, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) firstValue;
                CampaignBannerItem campaignBannerItem = (CampaignBannerItem) secondValue;
                Composer composer5 = (Composer) p1;
                ((Number) p2).getClass();
                int i6 = ClickableKt.updateChangedFlags(1);
                // value1 is the modifier and value2 the banner item here, the reverse order of
                // branch 5.
                SentGiftComposableKt.CampaignBanner(modifier, campaignBannerItem, composer5, i6);
                return Unit.INSTANCE;
            case 5:
                ProductItemState productItemState = (ProductItemState) firstValue;
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) secondValue;
                Composer composer6 = (Composer) p1;
                ((Number) p2).getClass();
                int i7 = ClickableKt.updateChangedFlags(1);
                // value1 is the item state and value2 the modifier.
                DralaZaViewsKt.DralaZa(productItemState, modifier2, composer6, i7);
                return Unit.INSTANCE;
            case 6:
                String shippingText = (String) firstValue;
                Function0 callback = (Function0) secondValue;
                Composer composer7 = (Composer) p1;
                ((Number) p2).getClass();
                int i8 = ClickableKt.updateChangedFlags(1);
                // shippingText goes first and the Function0 in value2 is passed as the message's
                // callback.
                ShippingComposablesKt.ShippingMessage(shippingText, callback, composer7, i8);
                return Unit.INSTANCE;
            // Any switchingId outside 0 to 6, for example 7, falls through to here; value1 is cast
            // to the provider type and value2 is passed to it as a Function0.
            default:
                androidx.compose.foundation.text.contextmenu.provider.a_2 provider = (androidx.compose.foundation.text.contextmenu.provider.a_2) firstValue;
                Function0 action = (Function0) secondValue;
                Composer composer8 = (Composer) p1;
                ((Number) p2).getClass();
                int i9 = ClickableKt.updateChangedFlags(7);
                provider.b(action, composer8, i9);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor has the same effect as the four-argument one, but takes value1 first and
     * has no leading int.
     */
    public /* synthetic */ SwitchComposableLambda(Object value1, int switchingId, Object value2) {
        this.switchingId = switchingId;
        this.value1 = value1;
        this.value2 = value2;
    }
}
