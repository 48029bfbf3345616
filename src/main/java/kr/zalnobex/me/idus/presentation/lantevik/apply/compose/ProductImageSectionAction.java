/*
 * Launches a coroutine in the captured scope that drives the pager state with the captured start
 * index and page count, then returns Unit at once without waiting for it.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose;


import coroutine.ScopeOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import pager.PagerState;

public final class ProductImageSectionAction implements Function0 {
    public final ScopeOwner $scope;
    public final PagerState $pagerState;
    public final int $startIndex;
    public final int $pageCount;

    public ProductImageSectionAction(ScopeOwner coroutineScope, PagerState pagerState, int startIndex, int pageCount) {
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
        this.$startIndex = startIndex;
        this.$pageCount = pageCount;
    }

    @Override
    public final Object invoke() {
        // The Job returned by launch is not kept, so each invocation starts its own coroutine and
        // nothing here can cancel an earlier one.
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProductImageSectionKt$ProductImageSection$4$3$1$1$1$1(this.$pagerState, this.$startIndex, this.$pageCount, null));
        return Unit.INSTANCE;
    }
}
