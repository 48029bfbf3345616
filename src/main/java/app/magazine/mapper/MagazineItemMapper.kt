package app.magazine.mapper

import app.event3.EntityEventListener
import app.ui.magazine.MagazineItemViewModel
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import providers.ReactionStringProviderImpl

/**
 * Turns the magazine articles of a feed response into the cards of the feed home's magazine row.
 */
object MagazineItemMapper {

    /**
     * One card per article, in response order, indexed from 0. A missing id, title or image becomes
     * an empty string and a missing emotion count 0; taps on a card go to [eventNotifier].
     */
    fun toItems(
        magazines: List<MagazineItem>,
        stringProvider: ReactionStringProviderImpl,
        eventNotifier: EntityEventListener
    ): List<MagazineItemViewModel> =
        magazines.mapIndexed { index, magazine ->
            MagazineItemViewModel(
                index = index,
                articleId = magazine.articleId.orEmpty(),
                articleType = magazine.articleType,
                magazineTitle = magazine.title.orEmpty(),
                magazineImage = magazine.imageUrl.orEmpty(),
                empathyCount = magazine.emotionCount ?: 0,
                stringProvider = stringProvider,
                eventNotifier = eventNotifier
            )
        }
}
