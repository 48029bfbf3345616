/*
 * Packs six unrelated composable calls into one Function2 that Compose invokes with a Composer and
 * a changed mask; the integer mode picks the branch, and the two stored objects are cast to that
 * branch's argument types. Because invoke reads only final fields, repeated invocations render the
 * same target and source. Branches 2 and 3 decide for themselves whether to skip through the
 * composer. The other branches forward straight to a composable with a fixed changed value.
 */
package app.coupon.compose;

import android.graphics.drawable.Icon;
import android.view.View;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import coupon.CouponFilterChip;

import ui.home.recommend.DialogCancelCallback;

import dratarex.DrataRexEvent;

import app.icon.IconRenderer;

import order.detail.delivery.InfoHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.coupon.my.view.compose.CouponFilterSortBarKt;
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity;
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.SaleScreenKt;
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerComposablesKt;

import sale2.SaleFragment;

import app.product.ui.ProductItemState;

import unnamed.ZalnoTraComposablesKt;

public final class ComposeActionLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 filter chip, 1 product item, 2 sale screen, 3 gift
     * suggestion button, 4 icon, and any other value the info header.
     */
    public final int mode;
    public final Object target;
    public final Object source;

    /**
     * Takes mode before target and source, unlike the other constructor, which takes target first.
     */
    public ComposeActionLambda(int i, int mode2, Object target2, Object source2) {
        this.mode = mode2;
        this.target = target2;
        this.source = source2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An unexpected mode does not fail here: it falls to the default branch, which casts
        // target to String and source to Modifier.
        switch (this.mode) {
            case 0:
                {
                    CouponFilterChip filter = (CouponFilterChip) this.target;
                    Function0 onRemove = (Function0) this.source;
                    Composer c = (Composer) obj;
                    ((Integer) obj2).getClass();
                    CouponFilterSortBarKt.FilterChip(filter, onRemove, c, ChangedFlags.update(1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ProductItemState item = (ProductItemState) this.target;
                    Function0 onQuantityChange = (Function0) this.source;
                    Composer c2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    ShortsPlayerComposablesKt.ProductItem(item, onQuantityChange, c2, ChangedFlags.update(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SaleFragment saleFragment = (SaleFragment) this.target;
                    View composeView = (ComposeView) this.source;
                    Composer composer = (Composer) obj;
                    int intValue2 = (Integer) obj2;
                    // Runs the body unless the low two bits of the mask are exactly 2, meaning no
                    // argument changed, and the composer allows skipping; for example mask 6 has
                    // low bits 2 and may skip, while mask 1 has low bits 1 and runs.
                    if (composer.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                        SaleScreenKt.SaleScreen(saleFragment.getScreenState(), composer, 0);
                        // The tag is set again on every pass where this branch executes rather
                        // than skips, always after the sale screen call returns.
                        composeView.setTag("sale_impression_bound");
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    DrataRexActivity activity = (DrataRexActivity) this.target;
                    DrataRexEvent.OpenSuggestDialog event = (DrataRexEvent.OpenSuggestDialog) this.source;
                    Composer c_4 = (Composer) obj;
                    int intValue3 = (Integer) obj2;
                    int zalnoTraId = DrataRexActivity.NO_ID;
                    if (c_4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                        // The callback is rebuilt only when the activity instance or the event
                        // differs from the last composition, or when nothing has been remembered
                        // yet; otherwise the stored DialogCancelCallback is reused, so the button
                        // receives the same object across recompositions.
                        boolean z2 = c_4.changedInstance(activity) | c_4.changed(event);
                        Object value = c_4.rememberedValue();
                        if (z2 || value == Composer.Companion.getEmpty()) {
                            value = new DialogCancelCallback(activity, 4, event);
                            c_4.updateRememberedValue(value);
                        }
                        ZalnoTraComposablesKt.ExpandingGiftSuggestionButton(false, 0L, 0L, null, (Function0) value, c_4, 6, 14);
                    } else {
                        c_4.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    IconRenderer iconRenderer = (IconRenderer) this.target;
                    Icon icon = (Icon) this.source;
                    Composer c1 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    iconRenderer.render(icon, c1, ChangedFlags.update(49));
                    return Unit.INSTANCE;
                }
            default:
                {
                    String title = (String) this.target;
                    Modifier modifier = (Modifier) this.source;
                    Composer c3 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    InfoHeaderKt.InfoHeader(title, modifier, c3, ChangedFlags.update(49));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes target first, then mode, then source; both constructors fill the same three fields.
     */
    public ComposeActionLambda(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.source = obj2;
    }
}
