/*
 * Handles a date picked in the calendar. It compares the picked date's month index with that of
 * the currently shown month. For the shown month, or for a null date, it updates the selected-date
 * state and notifies the listener at once. For an earlier or later month it launches a coroutine
 * in the scope owner instead.
 */
package kr.zalnobex.me.idus.presentation.common.calendar;


import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import java.util.Date;

import pager.CalendarScope;
import pager.CalendarState;

import functions.Callback;

import scope.ScopeOwner;

import app.collect.AppUtils;

public final class CalendarDateSelectionHandler implements Callback {

    public final CalendarScope calendarScope;

    public final ScopeOwner scopeOwner;

    public final Callback onDateSelected;

    public final MutableState currentMonth;

    public final CalendarState calendarState;

    public final MutableState selectedDate;

    public CalendarDateSelectionHandler(CalendarScope calendarScope, ScopeOwner scopeOwner, Callback onDateSelected, MutableState currentMonth, CalendarState calendarState, MutableState selectedDate) {
        this.calendarScope = calendarScope;
        this.scopeOwner = scopeOwner;
        this.onDateSelected = onDateSelected;
        this.currentMonth = currentMonth;
        this.calendarState = calendarState;
        this.selectedDate = selectedDate;
    }

    @Override
    public final Object invoke(Object obj) {
        Date date = (Date) obj;
        Callback callback = this.onDateSelected;
        MutableState composeStateFactory = this.selectedDate;
        // A null date clears the selection: selectedDate becomes null and the listener receives
        // null, with no month comparison.
        if (date == null) {
            composeStateFactory.setValue(date);
            callback.invoke(date);
        } else {
            // Both values pass through AppUtils.getMonthIndex; for example, a picked index of 4
            // against a shown index of 5 takes the earlier-month branch below.
            int monthIndex = AppUtils.getMonthIndex(date);
            int monthIndex2 = AppUtils.getMonthIndex((Date) this.currentMonth.getValue());
            ScopeOwner scope = this.scopeOwner;
            CalendarState state = this.calendarState;
            Object result;
            // A date outside the shown month is handled in a coroutine; the shown month is selected at once
            if (monthIndex < monthIndex2) {
                // The block receives the calendar state, the date, the listener and the
                // selected-date state, so setting the selection and notifying are left to it
                // rather than done here.
                CalendarComposablesKt$CalendarView$2$1$1$1$1$1 previousMonthBlock = new CalendarComposablesKt$CalendarView$2$1$1$1$1$1(state, date, callback, composeStateFactory, null);
                result = kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, previousMonthBlock);
            } else if (monthIndex > monthIndex2) {
                CalendarComposablesKt$CalendarView$2$1$1$1$1$2 nextMonthBlock = new CalendarComposablesKt$CalendarView$2$1$1$1$1$2(state, date, callback, composeStateFactory, null);
                result = kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, nextMonthBlock);
            } else {
                composeStateFactory.setValue(date);
                callback.invoke(date);
                result = Unit.INSTANCE;
            }
            if (result == null) {
                composeStateFactory.setValue(date);
                callback.invoke(date);
            }
        }
        return Unit.INSTANCE;
    }
}
