/*
 * Handles the calendar header's previous-month control by launching a coroutine in the scope owner
 * that works on the calendar state.
 */
package kr.zalnobex.me.idus.presentation.common.calendar;


import kotlin.Unit;

import scope.ScopeOwner;

import kotlin.jvm.functions.Function0;

import pager.CalendarState;

public final class CalendarPreviousMonthAction implements Function0 {

    public final ScopeOwner scopeOwner;

    public final CalendarState calendarState;

    public CalendarPreviousMonthAction(ScopeOwner scopeOwner, CalendarState calendarState) {
        this.scopeOwner = scopeOwner;
        this.calendarState = calendarState;
    }

    @Override
    public final Object invoke() {
        CalendarComposablesKt$CalendarHeader$1$1$1$1$1 block = new CalendarComposablesKt$CalendarHeader$1$1$1$1$1(calendarState, null);
        // Launch returns without waiting, so invoke yields Unit at once, and each call starts a
        // separate coroutine.
        kotlinx.coroutines.BuildersKt.launch(scopeOwner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
