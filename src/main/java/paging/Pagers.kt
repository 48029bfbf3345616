package paging

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.dp

/**
 * Foundation's pager for compiled-form callers, which pass the composer and the changed/default
 * masks themselves: each call composes the real composable in the given composer (the changed
 * masks are the compiled call's; the real composable works out its own from the arguments).
 */
object Pagers {
    /**
     * rememberPagerState(initialPage, pageCount = [pageCount]). [defaults] is the compiled default
     * mask: bit 0 leaves the initial page at 0; the initial page offset is always the default 0.
     */
    @JvmStatic
    fun rememberPagerState(initialPage: Int, pageCount: () -> Int, composer: Composer, changed: Int, defaults: Int): PagerState {
        val page = if ((defaults and 1) != 0) 0 else initialPage
        val state: @Composable () -> PagerState = { rememberPagerState(initialPage = page, pageCount = pageCount) }
        @Suppress("UNCHECKED_CAST")
        return (state as (Composer, Int) -> PagerState)(composer, 0)
    }

    /**
     * HorizontalPager. [pageSpacing] is in dp; [pageContent] is the compiled page lambda
     * (scope, page, composer, changed), or a composable lambda of it. [defaults] is the compiled default mask in the pager's
     * parameter order: a set bit from 6 on leaves verticalAlignment (6), flingBehavior (7),
     * userScrollEnabled (8), reverseLayout (9), key (10) and pageNestedScrollConnection (11) at
     * the pager's defaults.
     */
    @JvmStatic
    fun horizontalPager(
        state: PagerState,
        modifier: Modifier,
        contentPadding: PaddingValues,
        pageSize: PageSize,
        beyondViewportPageCount: Int,
        pageSpacing: Int,
        verticalAlignment: Alignment.Vertical?,
        flingBehavior: TargetedFlingBehavior?,
        userScrollEnabled: Boolean,
        reverseLayout: Boolean?,
        key: ((Int) -> Any)?,
        pageNestedScrollConnection: NestedScrollConnection?,
        pageContent: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A composable lambda (the compiled-form callers' ComposableLambdas.rememberLambda) is called through its own
        // four-argument invoke: as a Kotlin function it counts as one of two arguments, so the function cast refuses it.
        @Suppress("UNCHECKED_CAST")
        val page: (PagerScope, Int, Composer, Int) -> Any? = if (pageContent is ComposableLambda) {
            { scope, index, composer, changed -> pageContent.invoke(scope, index, composer, changed) }
        } else {
            pageContent as (PagerScope, Int, Composer, Int) -> Any?
        }
        val pager: @Composable () -> Unit = {
            HorizontalPager(
                state = state,
                modifier = modifier,
                contentPadding = contentPadding,
                pageSize = pageSize,
                beyondViewportPageCount = beyondViewportPageCount,
                pageSpacing = pageSpacing.dp,
                verticalAlignment = if ((defaults and 0x40) != 0 || verticalAlignment == null) Alignment.CenterVertically else verticalAlignment,
                flingBehavior = if ((defaults and 0x80) != 0 || flingBehavior == null) PagerDefaults.flingBehavior(state = state) else flingBehavior,
                userScrollEnabled = if ((defaults and 0x100) != 0) true else userScrollEnabled,
                reverseLayout = if ((defaults and 0x200) != 0 || reverseLayout == null) false else reverseLayout,
                key = if ((defaults and 0x400) != 0) null else key,
                pageNestedScrollConnection = if ((defaults and 0x800) != 0 || pageNestedScrollConnection == null) {
                    PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal)
                } else {
                    pageNestedScrollConnection
                },
            ) { index -> page(this, index, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (pager as (Composer, Int) -> Unit)(composer, 0)
    }
}
