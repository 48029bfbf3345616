package initializer

import analytics.KinesisEvent
import app.favorite.artists.FavoriteArtistsViewModel
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

/**
 * Initializer of a lazy value, chosen by [kind], for the [owner] that holds the lazy.
 * Kind 15: the impression logger of the recommended artists of the favourite artists screen
 * ([FavoriteArtistsViewModel.recommendations]), bound to the screen's lifecycle.
 */
class InitializerLambda(
    private val kind: Int,
    private val owner: Any,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        15 -> {
            val viewModel = owner as FavoriteArtistsViewModel
            ListImpressionLogger(
                viewModel.owner.lifecycle,
                KinesisEvent.Builder()
                    .setPageName(PageName.favorite_artists)
                    .setSection(Section.recommend)
                    .setEventName(EventName.IMPRESSION)
                    .build()
            )
        }
        else -> throw IllegalArgumentException("no initializer of kind $kind")
    }
}
