package app.shipping.date2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import java.util.Date;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialogComposablesKt;

/**
 * Holds every argument of ShippingCalendarContent for a later re-invocation.
 */
public final class ShippingSelectLambda implements Function2 {
  public final ShippingDateConfirmArgs state;
  public final Date date;
  public final boolean enabled;
  public final boolean visible;
  public final Function1 onChange;
  public final Function1 onSelect;
  public final Function2 content;
  public final int changed;

  public ShippingSelectLambda(ShippingDateConfirmArgs state, Date date, boolean enabled, boolean visible, Function1 onChange, Function1 onSelect, Function2 content, int changed) {
    this.state = state;
    this.date = date;
    this.enabled = enabled;
    this.visible = visible;
    this.onChange = onChange;
    this.onSelect = onSelect;
    this.content = content;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The composer is androidx.compose.runtime.Composer, while onChange and onSelect use the imported kotlin.jvm.functions.Function1.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
    // Forwards the captured values in declaration order, with the lowest bit of changed set; the
    // modifier was left to its default (null with default bit 1).
    ShippingDateCalendarDialogComposablesKt.ShippingCalendarContent(null, state, date, enabled, visible, onChange, onSelect, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 1);
    return Unit.INSTANCE;
  }
}
