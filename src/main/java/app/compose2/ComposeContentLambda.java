/*
 * Adapts captured arguments into a Compose content lambda that takes a Composer and a
 * changed-flags Integer. invoke casts the three stored objects to the types of the chosen variant
 * and calls one composable. Variant 0 shows a gift suggestion button whose click action is
 * remembered across recompositions, 1 a shorts page item, 2 a recruiting list, 3 an order card,
 * and any other variant a label-slot row. Constructors fix variant 0 or 4, or take it as an
 * argument, and must store each object in the slot its branch casts.
 */
package app.compose2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.platform.ComposeView;

import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose.LanteVikApplyCompleteScreenKt;

import app.order.model.OrderCardItemViewModel;

import app.player.AutoPlaybackController;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.event3.EntityEventListener;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment;
import kr.zalnobex.me.idus.presentation.order.common.component.OrderCardComposablesKt;
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerComposablesKt;
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel;

import order.detail.delivery.InfoRowsKt;

import ui.artist.ShortsVideoItemViewModel;

import unnamed.ZalnoTraComposablesKt;

// One class for several composable content lambdas; the variant selects which one runs.
public final class ComposeContentLambda implements Function2 {

    /**
     * Chosen once in a constructor. Every value above 3 goes to the label-slot row.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeContentLambda(ComposeView composeView, String text, ZalnoTraFragment fragment) {
        variant = 0;
        first = composeView;
        this.second = text;
        this.third = fragment;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (variant) {
            case 0:
                {
                    ComposeView composeView = (ComposeView) first;
                    String text = (String) this.second;
                    ZalnoTraFragment fragment = (ZalnoTraFragment) this.third;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    // The composable runs unless the low two bits of changed equal 2 and bit 0 is
                    // clear, in which case the composer may skip the group. For example, changed 2
                    // passes false and 0.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The non-short-circuit | makes all three changed calls run every time.
                        // This keeps the composer's slot sequence the same from one composition to
                        // the next.
                        boolean invalid = composer.changed(composeView) | composer.changed(text) | composer.changed(fragment);
                        Object onClick = composer.rememberedValue();
                        // A new click action is stored only when an input changed or nothing was
                        // remembered yet. Otherwise the same instance is reused.
                        if (invalid || onClick == Composer.Companion.getEmpty()) {
                            onClick = new ChatbotClickAction(composeView, text, fragment);
                            composer.updateRememberedValue(onClick);
                        }
                        ZalnoTraComposablesKt.ExpandingGiftSuggestionButton(true, 3000L, 5000L, null, (Function0) onClick, composer, 438, 8);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ShortsPlayerViewModel shortsViewModel = (ShortsPlayerViewModel) first;
                    AutoPlaybackController autoPlaybackController = (AutoPlaybackController) this.second;
                    ShortsVideoItemViewModel itemViewModel = (ShortsVideoItemViewModel) this.third;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    ShortsPlayerComposablesKt.ShortsPageItem(shortsViewModel, autoPlaybackController, itemViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    List campaigns = (List) first;
                    EntityEventListener listener = (EntityEventListener) this.second;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    LanteVikApplyCompleteScreenKt.RecruitingList(campaigns, listener, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    OrderCardItemViewModel viewModel = (OrderCardItemViewModel) first;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                    Function1 callback = (Function1) this.third;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    OrderCardComposablesKt.OrderCard(viewModel, modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                    return Unit.INSTANCE;
                }
            // Catches variant 4 from the label constructor and any other value not matched above.
            default:
                {
                    String label = (String) this.second;
                    Function2 valueContent = (Function2) first;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    InfoRowsKt.LabelSlotRow(label, valueContent, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Generic constructor. The caller must place each object where the chosen variant's branch
     * casts it.
     */
    public ComposeContentLambda(Object o1, Object o2, Object o3, int i, int variant) {
        this.variant = variant;
        first = o1;
        second = o2;
        third = o3;
    }

    public ComposeContentLambda(String label, Function2 valueContent, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 4;
        // The label goes to second and the content lambda to first, matching the casts in the
        // default branch.
        this.second = label;
        first = valueContent;
        this.third = modifier;
    }
}
