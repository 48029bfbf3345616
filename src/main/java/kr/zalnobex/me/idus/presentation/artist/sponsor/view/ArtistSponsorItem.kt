package kr.zalnobex.me.idus.presentation.artist.sponsor.view

import app.ui.list2.ViewTypedItem
import image.ImageInfo

/**
 * One row of the sponsor list (ArtistSponsorAdapter, holder kind 7): the sponsor's picture URL and
 * name, as the row binding reads them (imageUrl for the image, text for the label). Built from the
 * view model's ts.SponsorItem (picUrl, name). The holder of kind 7 casts rows to [ImageInfo].
 */
internal class ArtistSponsorItem(
    imageUrl: String,
    text: String
) : ImageInfo(imageUrl, text), ViewTypedItem<ArtistSponsorViewType> {

    override val viewType: Int
        get() = ArtistSponsorViewType.ARTIST_SPONSOR.ordinal
}
