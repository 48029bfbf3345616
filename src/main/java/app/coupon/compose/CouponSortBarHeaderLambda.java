/*
 * Replays a stored call to the coupon sheet header composable each time Compose invokes it,
 * passing the stored changed value with its low bit set.
 */
package app.coupon.compose;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.coupon.my.view.compose.CouponFilterSortBarKt;

public final class CouponSortBarHeaderLambda implements Function2 {
    public final List items;
    public final boolean enabled;
    public final androidx.compose.ui.text.b_2 title;
    public final Function1 onClick;
    public final Function0 onSelect;
    public final Function0 onSort;
    public final int flags;

    /**
     * Parameter names do not match their fields: the second parameter becomes title, enabled2
     * becomes onSelect, onClick2 becomes onSort, title2 becomes onClick and onSort2 becomes
     * enabled, so callers must follow the position order.
     */
    public CouponSortBarHeaderLambda(int flags2, androidx.compose.ui.text.b_2 onSelect2, List items2, Function0 enabled2, Function0 onClick2, Function1 title2, boolean onSort2) {
        this.items = items2;
        this.enabled = onSort2;
        this.title = onSelect2;
        this.onClick = title2;
        this.onSelect = enabled2;
        this.onSort = onClick2;
        this.flags = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        CouponFilterSortBarKt.SheetHeader(ChangedFlags.update(this.flags | 1), this.title, c, this.items, this.onSelect, this.onSort, this.onClick, this.enabled);
        return Unit.INSTANCE;
    }
}
