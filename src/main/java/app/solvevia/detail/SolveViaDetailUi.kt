/*
 * Holds a SolveViaDetailViewModel together with an optional event handler, an optional refresh
 * callback and a mutable list of linked product items.
 */
package app.solvevia.detail

import app.feed.model.FeedCard
import app.solvevia.view.LinkedProductItem
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

class SolveViaDetailUi(val viewModel: SolveViaDetailViewModel) {
    var eventHandler: FeedCard? = null
    /**
     * Null means no refresh action is set, so callers must invoke it with a null check.
     */
    var onRefresh: (() -> Unit)? = null
    val items: MutableList<LinkedProductItem> = ArrayList()
}
