/*
 * Turns one AdArtist search ad into an ImageTextRowModel for the search results, replacing each
 * missing value with an empty or zero default. The rating text comes from a format string supplied
 * by the string provider. The badge's color and labels become a tint int and one spannable text.
 */
package searchresult

import android.text.SpannableStringBuilder
import app.util3.TextUtils2
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.search.AdArtist
import kr.zalnobex.me.idus.presentation.search.result.view.SearchResultStringProvider
import app.ui.search2.ImageTextRowModel
import app.model.DecoratedStringFormatter

object AdArtistMapper {

    @JvmStatic
    fun createItem(
        position: Int,
        ad: AdArtist,
        stringProvider: SearchResultStringProvider,
        listener: EntityEventListener
    ): ImageTextRowModel {
        val adId = ad.artistId
        val thumbnailBadge = ad.thumbnailBadge
        val reviewCount = ad.reviewCount
        val adUuid = ad.artistUuid ?: ""
        val name = ad.artistName ?: ""
        val thumbnail = ad.profileImageUrl ?: ""
        val introduce = ad.artistComment ?: ""
        val artistImageUrls = ad.productImageUrlList ?: listOf()
        // Compares the nullable count with 0, so a null count still shows the rating; only an
        // explicit 0 hides it.
        val reviewRateVisible = reviewCount != 0
        val reviewRate = String.format(
            stringProvider.getString(R.string.format_review_rating_one_decimal),
            ad.reviewRate ?: 0.0f
        )
        val reviewCountInt = reviewCount ?: 0
        val isThumbnailBadgeVisible = thumbnailBadge != null
        // The elvis covers the whole chain: no badge, no color, or a null parse result all give
        // tint 0.
        val thumbnailBadgeBackgroundTint = thumbnailBadge?.bgColor?.let {
            TextUtils2.parseColorOrNull(it, "#99000000")
        } ?: 0
        val thumbnailBadgeLabels = thumbnailBadge?.labels ?: listOf()
        // Each label is rendered by DecoratedStringFormatter and joined with single spaces into
        // one builder; no labels give empty text.
        val thumbnailBadgeText = SpannableStringBuilder().also { builder ->
            thumbnailBadgeLabels.joinTo(
                buffer = builder,
                separator = " ",
                transform = DecoratedStringFormatter(false)
            )
        }
        val biddingId = ad.biddingId.orEmpty()

        return ImageTextRowModel(
            position,
            adId,
            adUuid,
            name,
            thumbnail,
            introduce,
            artistImageUrls,
            reviewRateVisible,
            reviewRate,
            reviewCountInt,
            isThumbnailBadgeVisible,
            thumbnailBadgeBackgroundTint,
            thumbnailBadgeText,
            biddingId,
            listener
        )
    }

}
