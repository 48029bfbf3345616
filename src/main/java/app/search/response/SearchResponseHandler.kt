/*
 * Converts a Result2 of recent keywords into a RecentKeywordsItem for the search-home unit at the
 * stored position. Before replacing the unit, it copies the keywords into the shared view model's
 * recentKeywords list. The only constructor sets kind to 0, so invoke always takes the first
 * branch. An empty list, Empty or Failure calls checkUnit and leaves the shared list as it was.
 */
package app.search.response

import android.text.SpannableStringBuilder
import app.model.DecoratedStringFormatter
import app.ui.search.RecentKeywordsItem
import app.ui.search.SearchQuery
import app.util.Result2
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit

/**
 * Kind 0 shows the recent keywords unit on the search home;
 * kind 1 (a posted comment added to the comment bottom sheet) is not handled: nothing constructs it.
 */
class SearchResponseHandler : (Any?) -> Any? {
    /**
     * Only 0 is ever assigned. Any other value would match no branch, and invoke would return Unit
     * doing nothing.
     */
    private val kind: Int
    private val owner: Any
    private val target: Any
    private val number: Int

    constructor(
        presenter: SearchHomeViewModel,
        position: Int,
        unit: SearchHomeUnit
    ) {
        kind = 0
        owner = presenter
        number = position
        target = unit
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter = owner as SearchHomeViewModel
                val unit = target as SearchHomeUnit
                val position = number
                // The argument must be a Result2, otherwise the cast throws ClassCastException.
                when (val response = p1 as Result2<*>) {
                    is Result2.Success -> {
                        val recentKeywords = response.value as List<RecentKeyword>
                        if (recentKeywords.isNotEmpty()) {
                            // Inside apply, the explicitly qualified this.recentKeywords is the
                            // shared view model's list. The unqualified recentKeywords still
                            // refers to the local response list, because a local variable takes
                            // precedence over a receiver member.
                            presenter.sharedViewModel.apply {
                                val descriptions = unit.descriptions.orEmpty()
                                    .joinTo(
                                        SpannableStringBuilder(),
                                        separator = "",
                                        transform = DecoratedStringFormatter(false)
                                    )
                                val keywordItemModels = recentKeywords.map {
                                    // A null id becomes 0L and the null text fields become empty
                                    // strings. referenceType is passed through unchanged, null
                                    // included.
                                    val keywordId = it.id ?: 0L
                                    val keyword = it.keyword ?: ""
                                    val description = it.description ?: ""
                                    val resourceUrl = it.resourceUrl ?: ""
                                    val referenceType = it.referenceType
                                    SearchQuery(
                                        keywordId,
                                        keyword,
                                        description,
                                        resourceUrl,
                                        referenceType,
                                        presenter
                                    )
                                }

                                val recentKeywordItem = RecentKeywordsItem(
                                    position,
                                    descriptions,
                                    keywordItemModels,
                                    presenter
                                )

                                // Clearing before adding makes the shared list mirror exactly the
                                // latest non-empty response instead of accumulating duplicates.
                                this.recentKeywords.clear()
                                this.recentKeywords.addAll(recentKeywords)

                                // The unit is replaced after the shared list is updated, so the
                                // shared list already holds these keywords when the new item is
                                // shown.
                                presenter.replaceHomeUnit(position, recentKeywordItem)
                            }
                        } else {
                            presenter.checkUnit(position)
                        }
                    }
                    is Result2.Empty, is Result2.Failure -> {
                        // No shared state is touched on this path; only the slot at position is
                        // checked.
                        presenter.checkUnit(position)
                    }
                }
            }
        }
        return Unit
    }
}
