package kr.zalnobex.me.idus.presentation.lantevik.apply.compose;

import builders.ClickableKt;

import coroutine.ScopeOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import pager.PagerState;

/**
 * Click handler that launches the image pager coroutine, using the start index and page count
 * captured at creation.
 */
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
        // Runs in the captured scope, so a pending pager move is cancelled with that composition.
        ClickableKt.launch(this.$scope, null, null, new ProductImageSectionKt$ProductImageSection$4$3$1$1$1$1(this.$pagerState, this.$startIndex, this.$pageCount, null), 3);
        return Unit.INSTANCE;
    }
}
