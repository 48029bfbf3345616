/*
 * Holds the arguments for one of two composables and replays them when Compose invokes it: mode 0
 * renders the coupon sort options section, mode 1 a clickable surface. Each constructor fixes mode
 * and fills the shared fields in its own layout, so a field's name does not describe its content
 * in every mode. Invoke casts the fields back according to mode. The caller's changed value in
 * action is combined with 1 before ChangedFlags.update, and the mask passed to invoke is not
 * forwarded.
 */
package app.coupon.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import graphics.Shape;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.coupon.my.view.compose.CouponFilterSortBarKt;

import material.SurfaceButtons;
import material.SurfaceColors;

public final class CouponSortBarContentLambda implements Function2 {
    public final int action;
    public final int mode;
    public final Object items;
    public final Object enabled;
    public final Object onClick;
    public final Function onSelect;
    public final Function0 title;
    public final boolean flags;

    /**
     * Mode 0 layout: items gets the list, enabled the second parameter, onClick the Function1,
     * title and onSelect the two Function0 values, flags the boolean, and action the changed
     * value.
     */
    public CouponSortBarContentLambda(int i, androidx.compose.ui.text.b_2 b2, List flags2, Function0 title2, Function0 onSelect2, Function1 onClick2, boolean enabled) {
        this.mode = 0;
        this.items = flags2;
        this.enabled = b2;
        this.flags = enabled;
        this.onClick = onClick2;
        this.title = title2;
        this.onSelect = onSelect2;
        this.action = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    List list = (List) this.items;
                    androidx.compose.ui.text.b_2 sortOption = (androidx.compose.ui.text.b_2) this.enabled;
                    Function1 onSort = (Function1) this.onClick;
                    Function0 onSort2 = (Function0) this.onSelect;
                    Composer c = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The argument order differs from the field order: changed value, sort option,
                    // composer, list, title callback, onSelect callback, the Function1, then the
                    // boolean.
                    CouponFilterSortBarKt.SortOptionsSection(ChangedFlags.update(this.action | 1), sortOption, c, list, this.title, onSort2, onSort, this.flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.items;
                    Shape shape = (Shape) this.enabled;
                    SurfaceColors colors = (SurfaceColors) this.onClick;
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.onSelect;
                    Composer c2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = ChangedFlags.update(this.action | 1);
                    SurfaceButtons.clickableSurface(modifier, this.title, this.flags, shape, colors, content, c2, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Mode 1 layout: the click callback goes to title, the enabled flag to flags, shape to
     * enabled, colors to onClick and content to onSelect.
     */
    public CouponSortBarContentLambda(Modifier modifier, Function0 onClick2, boolean enabled2, Shape shape, SurfaceColors colors, ComposableLambdaImpl content, int i) {
        this.mode = 1;
        this.items = modifier;
        this.title = onClick2;
        this.flags = enabled2;
        this.enabled = shape;
        this.onClick = colors;
        this.onSelect = content;
        this.action = i;
    }
}
