/*
 * Restart lambda that calls the CalendarHeader composable again with the captured label, enabled
 * state, click and cancel actions and content. It takes the composer from the first argument,
 * ignores the second, and returns Unit.
 */
package app.shipping.date2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialogComposablesKt;

public final class ShippingContentLambda implements Function2 {
  public final String label;
  public final boolean enabled;
  public final Function0 onClick;
  public final Function0 onCancel;
  public final Function2 content;
  public final int flags;

  public ShippingContentLambda(String label, boolean enabled, Function0 onClick, Function0 onCancel, Function2 content, int flags) {
    this.label = label;
    this.enabled = enabled;
    this.onClick = onClick;
    this.onCancel = onCancel;
    this.content = content;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    // The lowest bit of flags is set before the value goes through updateChangedFlags; for
    // example, flags 6 is passed in as 7.
    ShippingDateCalendarDialogComposablesKt.CalendarHeader(label, enabled, onClick, onCancel, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
    return Unit.INSTANCE;
  }
}
