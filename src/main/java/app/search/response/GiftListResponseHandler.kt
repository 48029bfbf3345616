/*
 * Converts a Result2 of gifts into a GiftListItem that replaces the search-home unit at the stored
 * position. An empty list, Empty or Failure instead asks the presenter to check that position.
 */
package app.search.response

import android.text.SpannableStringBuilder
import app.model.DecoratedStringFormatter
import app.util.Result2
import kr.zalnobex.me.idus.api.model.search.main.Gift
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import listitems.GiftListItem
import listitems.OptionItem2

class GiftListResponseHandler(
    private val presenter: SearchHomeViewModel,
    private val position: Int,
    private val unit: SearchHomeUnit
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

        // The argument must be a Result2, otherwise the cast throws ClassCastException.
        when (val response = p1 as Result2<*>) {
            is Result2.Success -> {
                val gifts = response.value as List<Gift>
                if (gifts.isNotEmpty()) {
                    // Null descriptions give an empty text. The rest are concatenated with no
                    // separator.
                    val descriptions = unit.descriptions.orEmpty()
                        .joinTo(
                            SpannableStringBuilder(),
                            separator = "",
                            transform = DecoratedStringFormatter(false)
                        )

                    // Each OptionItem2 gets its 0-based index. A null imageUrl, scheme or label
                    // becomes an empty string.
                    val gifItemModels = gifts.mapIndexed { index, gift ->
                        val giftId = gift.id
                        val resourceUrl = gift.imageUrl ?: ""
                        val deepLinkUrl = gift.scheme ?: ""
                        val description = gift.label ?: ""
                        OptionItem2(
                            index,
                            resourceUrl,
                            deepLinkUrl,
                            description,
                            presenter
                        )
                    }

                    val optionItem = GiftListItem(
                        position,
                        descriptions,
                        gifItemModels,
                        presenter
                    )

                    // Built only for a non-empty list, so the presenter never receives an empty
                    // gift row.
                    presenter.replaceHomeUnit(position, optionItem)
                } else {
                    presenter.checkUnit(position)
                }
            }
            is Result2.Failure, is Result2.Empty -> {
                presenter.checkUnit(position)
            }
        }
        return Unit
    }
}
