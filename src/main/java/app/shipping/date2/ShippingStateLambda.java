/*
 * Restart lambda for shippingInfoBox that holds a modifier, two long values, a label and a click
 * action, and passes them on together with the composer taken from the first argument.
 */
package app.shipping.date2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class ShippingStateLambda implements Function2 {
  public final androidx.compose.ui.Modifier modifier;
  public final long valueA;
  public final long valueB;
  public final String label;
  public final Function0 onClick;

  public ShippingStateLambda(androidx.compose.ui.Modifier modifier, long valueA, long valueB, String label, Function0 onClick, int changed) {
    this.modifier = modifier;
    this.valueA = valueA;
    this.valueB = valueB;
    this.label = label;
    this.onClick = onClick;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    // The constant 24577 goes through updateChangedFlags on every call instead of a captured
    // value, so the flags passed never vary between invocations.
    ShippingDateCalendarBridge.shippingInfoBox(modifier, valueA, valueB, label, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
    return Unit.INSTANCE;
  }
}
