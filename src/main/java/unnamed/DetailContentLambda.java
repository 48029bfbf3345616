/*
 * Puts six Compose content blocks behind one Function2, picks one by the selector and feeds it
 * three captured objects whose types depend on that selector. Selector 0, set by the
 * three-argument constructor, emits layout nodes directly through the Composer: an image sized by
 * a loading flag and, when a second flag is true, a nested node with two text lines, followed by
 * an arrow icon. The other selectors cast the captured objects and forward them to a named
 * composable with a fixed changed-flags value.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import android.content.Context;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.layout.j;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import b1.h_2;

import kotlin.Unit;

import app.compose.render.j0_2;

import app.compose.content.x4_2;

import app.compose.util.d0_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.List;

import ui.compose.actions.b0_2;
import ui.compose.actions.k1_2;
import ui.compose.actions.x1_2;
import ui.compose.actions.y0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.gift.detail.compose.GiftDetailComposablesKt;
import kr.zalnobex.me.idus.presentation.order.common.component.OrderCardComposablesKt;
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerComposablesKt;

import app.detail.event.TimerState;

import s1.f_2;

import shorts.ShortsPagingState;

import theme.AppColors;
import theme.ButtonThemeKey;

import util.AppTypography;

import v3.w_2;

public final class DetailContentLambda implements Function2 {
    /**
     * Chooses the branch of invoke; values 0 to 4 have their own case and every other value takes
     * the default branch.
     */
    public final int selector;
    /**
     * Has no single type: case 0 reads it as MutableState, case 1 as TimerState, cases 2 and 4 as
     * Modifier, case 3 as ShortsPagingState and the default as List, so a mismatch fails with
     * ClassCastException in invoke.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Holds a Context only for case 0, where it resolves the text color.
     */
    public final Object context;

    /**
     * This constructor always selects case 0, which expects two MutableState state holders and a Context.
     */
    public DetailContentLambda(MutableState primary, MutableState secondary, Context context) {
        selector = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (selector) {
            case 0:
                {
                    // Both holders are only read through getValue, so this lambda never writes
                    // them; reading them during composition ties this content to their changes.
                    State isLoading = (MutableState) primary;
                    State showExtra = (MutableState) secondary;
                    Context context = (Context) this.context;
                    Composer composer = (Composer) first;
                    // Unboxing throws NullPointerException when the flags are null; the low two
                    // bits feed the skip check below.
                    int flags = (Integer) second;
                    // When the low two bits equal 2, for example flags 2, the first argument is
                    // false and the composer may skip; with flags 3 it is true and the body runs.
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        b0_2 fillModifier = x1_2.c;
                        j layoutPolicy = i_2.a(androidx.compose.foundation.layout.a_2.a, x2.c_2.a_2.k, composer, 48);
                        long keyHash = composer.getCompositeKeyHashCode();
                        // Folds the 64-bit key hash into an int by XORing its high and low halves;
                        // 0x0000000100000002 gives 3.
                        int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillModifier);
                        ComposeUiNode.Companion.getClass();
                        // Kept in a local and reused for the nested node, along with the setter
                        // functions fetched below.
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        // Without an applier the block calls aa0.b_2.I and then throws, so no node
                        // is started.
                        if (composer.getApplier() == null) {
                            aa0.b_2.I();
                            throw null;
                        }
                        // Opens the node that the final endNode of this branch closes; every
                        // setter call in between applies to it.
                        composer.startReusableNode();
                        // On first composition the node is created from the factory; on
                        // recomposition the existing node is reused and the setters below update
                        // it.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // Measure policy, composition locals, key hash, attach assertion and
                        // modifier are applied in this order, after the node opens and before any
                        // child content.
                        Function2<ComposeUiNode, w_2, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        aa0.b_2.R(composer, layoutPolicy, setMeasurePolicy);
                        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        aa0.b_2.R(composer, localMap, setLocalMap);
                        Integer hashValue = compositeKeyHash;
                        Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        aa0.b_2.H(composer, hashValue, setKeyHash);
                        kotlin.jvm.functions.Function1<ComposeUiNode, Unit> onAttached = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        aa0.b_2.O(composer, onAttached);
                        Function2<ComposeUiNode, androidx.compose.ui.Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                        aa0.b_2.R(composer, materialized, setModifier);
                        Integer logoRes = kr.zalnobex.me.idus.R.drawable.dear;
                        // With isLoading true the image gets start padding 12 and size 48; with
                        // false, padding 0 and size 44.
                        float startPadding = ((Boolean) isLoading.getValue()).booleanValue() ? (float) 12 : 0;
                        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                        coil.compose.c_2.a(logoRes, "loading",
                                b3.d_2.C(x1_2.i(k1_2.i(modifierCompanion, startPadding, 0.0F, 0.0F, 0.0F, 14),
                                ((Boolean) isLoading.getValue()).booleanValue() ? (float) 48 : 44), f_2.a(100)), null,
                                composer, 54, 4088);
                        if ((Boolean) showExtra.getValue()) {
                            // The two branches open replace groups with different keys, so
                            // switching showExtra replaces one group with the other;
                            // endReplaceGroup after the if closes either one.
                            composer.startReplaceGroup(-1143929004);
                            k1.d1_2.a(x1_2.i(modifierCompanion, 8), composer);
                            _c arrangement = androidx.compose.foundation.layout.a_2.e;
                            if (!(1.0F > 0.0)) {
                                l1.a_2.a("invalid weight; must be greater than zero");
                            }
                            androidx.compose.ui.Modifier weightModifier = h_2.a(x1_2.c(new y0_2(1.0F, true), 56));
                            androidx.compose.foundation.layout.c_2 rowMeasure = androidx.compose.foundation.layout.b_2.a(
                                    arrangement, x2.c_2.a_2.m, composer, 6);
                            long innerKeyHash = composer.getCompositeKeyHashCode();
                            // Same high-and-low XOR fold as for the outer node, read again now
                            // that the outer node is open.
                            int innerCompositeKeyHash = (int) (innerKeyHash ^ innerKeyHash >>> 32);
                            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                            androidx.compose.ui.Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, weightModifier);
                            if (composer.getApplier() == null) {
                                aa0.b_2.I();
                                throw null;
                            }
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            // Reuses the setter functions fetched for the outer node, so this
                            // block depends on those locals.
                            aa0.b_2.R(composer, rowMeasure, setMeasurePolicy);
                            aa0.b_2.R(composer, innerLocalMap, setLocalMap);
                            // Applies the key hash and the attach assertion in one call, where the
                            // outer node used separate calls; the composer is passed twice.
                            ComposeOutlines.setCompositeKeyHash(innerCompositeKeyHash, composer, setKeyHash, composer,
                                    onAttached);
                            aa0.b_2.R(composer, innerMaterialized, setModifier);
                            // This key's value is read with composer.consume for each text line
                            // and cast to AppColors to pick its text style.
                            ProvidableCompositionLocal themeKey = ButtonThemeKey.KEY;
                            // First line uses the secondary text style recolored with gray_333,
                            // resolved through the captured Context, which is why case 0 needs
                            // one.
                            x4_2.b("\uc5b4\ub5a4 \uc120\ubb3c\uc774 \uc88b\uc744\uc9c0 \uace0\ubbfc\ub41c\ub2e4\uba74",
                                    null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                                    d0_2.a(((AppColors) composer.consume(themeKey)).secondaryTextStyle,
                                    AppTypography.resolveColor(context, kr.zalnobex.me.idus.R.color.gray_333),
                                    0L, null, null, 0L, 0L, null, null, 16777214), composer, 6, 24960, 110590);
                            // Second line differs only in using the primary text style.
                            x4_2.b("\ub514\uc5b4\uc5d0\uac8c \uc120\ubb3c\uc744 \uace8\ub77c\ub2ec\ub77c\uace0 \ud574\ubcfc\uae4c\uc694?",
                                    null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                                    d0_2.a(((AppColors) composer.consume(themeKey)).primaryTextStyle,
                                    AppTypography.resolveColor(context, kr.zalnobex.me.idus.R.color.gray_333),
                                    0L, null, null, 0L, 0L, null, null, 16777214), composer, 6, 24960, 110590);
                            // Closes the nested node, so the arrow icon and the call after it
                            // become children of the outer node.
                            composer.endNode();
                            j0_2.a(c4.c_2.a(kr.zalnobex.me.idus.R.drawable.arrow_right_p5, 6, composer), null,
                                    x1_2.f(modifierCompanion, 24), null, null, 0.0F, null, composer, 440, 120);
                            k1.d1_2.a(x1_2.i(modifierCompanion, 12), composer);
                        } else {
                            // The false branch still opens a group with its own key, so the single
                            // endReplaceGroup below always has a matching start.
                            composer.startReplaceGroup(-1148138215);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    } else {
                        // Nothing changed, so the composer skips the body and leaves the
                        // previously emitted nodes as they are.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TimerState timerState = (TimerState) primary;
                    List bannerListItem = (List) secondary;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.context;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // Passes updateChangedFlags of the fixed value 1 instead of the incoming
                    // flags, and 0 as the last argument.
                    ProductDetailComposablesKt.TimerBannerView(timerState, bannerListItem, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) primary;
                    ComposableLambdaImpl divider = (ComposableLambdaImpl) secondary;
                    ComposableLambdaImpl border = (ComposableLambdaImpl) this.context;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // Forwards a fixed changed-flags value of 3511, again ignoring the incoming
                    // flags.
                    GiftDetailComposablesKt.GiftDetailLayout(modifier, divider, border, composer, RecomposeScopeImplKt.updateChangedFlags(3511));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ShortsPagingState pagingState = (ShortsPagingState) primary;
                    Function0 onLoadMore = (Function0) secondary;
                    Function0 onRetry = (Function0) this.context;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    ShortsPlayerComposablesKt.ShortsPagingContent(pagingState, onLoadMore, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) primary;
                    TextFieldSelectionManager selectionManager = (TextFieldSelectionManager) secondary;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.context;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    CoreTextFieldKt.b(modifier, selectionManager, content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                    return Unit.INSTANCE;
                }
            // Reached by selector 5 and by any value outside 0 to 4, including negatives.
            default:
                {
                    List info = (List) primary;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) secondary;
                    kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) this.context;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // Argument order differs from the other cases: flags first and composer third,
                    // before the list and click callback.
                    OrderCardComposablesKt.MultipleOrderCard(RecomposeScopeImplKt.updateChangedFlags(1), modifier, composer, info, onClick);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Accepts any selector; the fourth parameter is never read.
     */
    public DetailContentLambda(Object primary, Object secondary, Object context, int ignored, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
    }
}
