/*
 * Restart lambda for the DateChip composable. It holds the chip's date, flag, text and callback,
 * and on invoke it casts the first argument to the composer and draws the chip again with those
 * values. The second argument is ignored and Unit is returned.
 */
package app.shipping.date2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import java.util.Date;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialogComposablesKt;

public final class ShippingDateLambda implements Function2 {
  public final Date date;
  public final boolean flag;
  public final String text;
  public final Function1 callback;
  public final int changed;

  public ShippingDateLambda(Date date, boolean flag, String text, Function1 callback, int changed) {
    this.date = date;
    this.flag = flag;
    this.text = text;
    this.callback = callback;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The composer is androidx.compose.runtime.Composer, unlike the imported kotlin.jvm.functions.Function1 used for callback.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
    // The low bit is ORed into changed before updateChangedFlags, so a captured 0 is passed in as
    // 1.
    ShippingDateCalendarDialogComposablesKt.DateChip(date, flag, text, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    return Unit.INSTANCE;
  }
}
