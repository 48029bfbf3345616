/*
 * Handles a tap on a keyword chip: a keyword that is not yet enabled is reported to its source as
 * an AI review keyword click, then the holder's synced scroll, when present, brings the chip into
 * view within its row.
 */
package app.search.reviewextract

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding2.AbstractScrollBinding
import app.binding2.TitleBinding4
import app.keyword.KeywordState
import app.search.state.ProductAction

class KeywordClickListener(
    val viewModel: KeywordState,
    val holder: ReviewExtractViewHolder,
    val container: LinearLayoutCompat,
    val binding: TitleBinding4,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!viewModel.enabled.get()) {
            viewModel.source?.onEntityUpdated(
                ProductAction.AiReviewKeywordClick(
                    viewModel.position, viewModel.keywordText
                )
            )
        }
        (holder.binding as AbstractScrollBinding?)
            ?.syncedScroll?.scrollToChild(container, binding.root)
    }
}
