/*
 * Dispatches one of three composables from a single Function2 chosen by mode: a row of coupon
 * filter chips, a more button, or a bullet symbol. The two stored objects are cast per mode, so
 * content and sortOption hold different types depending on the branch. The flags field carries the
 * caller's changed value into the composable.
 */
package app.coupon.compose;

import androidx.compose.ui.Modifier;

import app.bulletlist.BulletListKt;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.coupon.my.view.compose.CouponFilterSortBarKt;
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose.MoreButtonPlaceholder;

import app.compose.util.TextStyle;

public final class CouponComposeLambda implements Function2 {
    public final int mode;
    public final Object content;
    public final Object sortOption;
    /**
     * For modes 0 and 1 this is combined with 1 before passing through ChangedFlags.update; mode 2
     * passes it unchanged as the last argument of renderBulletSymbol.
     */
    public final int flags;

    public CouponComposeLambda(int i, int mode2, Object content2, Object sortOption2) {
        this.mode = mode2;
        this.content = content2;
        this.sortOption = sortOption2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    List content2 = (List) this.content;
                    Function1 onClick = (Function1) this.sortOption;
                    Composer c = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The incoming mask is not forwarded; the chip row always gets flags with its
                    // low bit set.
                    CouponFilterSortBarKt.FilterChipRow(content2, onClick, c, ChangedFlags.update(this.flags | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 onClick2 = (Function0) this.content;
                    Modifier modifier = (Modifier) this.sortOption;
                    Composer c2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // MoreButton takes the changed value first and the click callback last, the
                    // reverse of the field order.
                    MoreButtonPlaceholder.MoreButton(ChangedFlags.update(this.flags | 1), modifier, c2, onClick2);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.content;
                    TextStyle textStyle = (TextStyle) this.sortOption;
                    Composer nodeInsets = (Composer) obj;
                    ((Integer) obj2).getClass();
                    BulletListKt.renderBulletSymbol(modifier, textStyle, nodeInsets, ChangedFlags.update(1), this.flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Always builds mode 2, storing the fourth int as flags.
     */
    public CouponComposeLambda(Modifier modifier, TextStyle textStyle, int i, int i4) {
        this.mode = 2;
        this.content = modifier;
        this.sortOption = textStyle;
        this.flags = i4;
    }
}
