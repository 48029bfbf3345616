/*
 * Handles a date picked in the shipping date calendar. It stores the date in the shared confirm
 * state, reports that state to the confirm callback, runs the optional cancel callback, and then
 * resets the initial date. The order matters: the confirm result is built after the new selection
 * is written but before the initial date is reset.
 */
package kr.zalnobex.me.idus.presentation.common.shipping;

import app.calendar.CalendarModel;

import kotlin.jvm.functions.Function1;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.shipping.date2.ShippingDateConfirmArgs;
import app.shipping.date2.ShippingDateConfirmResult;

public final class ShippingDateSelectedHandler implements Function1 {
    public final ShippingDateConfirmArgs state;

    public ShippingDateSelectedHandler(ShippingDateConfirmArgs state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object v) {
        // The argument must be a Date (null passes the cast); any other type throws
        // ClassCastException before the state is touched.
        Date selectedDate = (Date) v;
        // The date the calendar confirms (its chip's) is the state's selection that the confirm reads.
        this.state.setSelectedDate(selectedDate);

        // 현재 선택 상태를 확인 콜백으로 전달
        this.state.getConfirm().invoke(new ShippingDateConfirmResult(
                this.state.getInitialDate(),
                this.state.getSelectedDate(),
                this.state.getFooterText(),
                this.state.getFooterLink()
        ));

        // 취소 콜백이 등록되어 있으면 호출
        Function0<Unit> onCancel = this.state.getOnCancel();
        if (onCancel != null) {
            onCancel.invoke();
        }

        // Reset step: initialDate becomes today only if today is set and lies inside dateRange,
        // otherwise null; e.g. a today outside the range leaves no initial date.
        CalendarModel dateRange = this.state.getDateRange();
        Date todayVal = dateRange.today;
        Date newInitialDate = null;
        if (todayVal != null && dateRange.isInRange(todayVal)) {
            newInitialDate = todayVal;
        }

        this.state.setInitialDate(newInitialDate);
        return Unit.INSTANCE;
    }
}
