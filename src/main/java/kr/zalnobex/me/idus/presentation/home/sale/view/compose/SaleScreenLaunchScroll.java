/*
 * Zero-argument callback that launches a scroll coroutine on the given scope, operating on the
 * sale screen's LazyListState.
 */
package kr.zalnobex.me.idus.presentation.home.sale.view.compose;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


import scope.ScopeOwner;

public final class SaleScreenLaunchScroll implements Function0 {
    public final ScopeOwner scope;
    public final LazyListState listState;

    public SaleScreenLaunchScroll(ScopeOwner scopeOwner, LazyListState lazyListState) {
        this.scope = scopeOwner;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LazyListState lazyListState = this.listState;
        // A fresh coroutine block is built on every invoke, so repeated calls start independent
        // coroutines against the same list state.
        SaleScreenKt$SaleScreen$10$4$1$1 block = new SaleScreenKt$SaleScreen$10$4$1$1(lazyListState, null);
        // With the default start mode, launch returns at once, so invoke finishes before the
        // scroll runs; the coroutine ends if the scope is cancelled.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
