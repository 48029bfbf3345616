package kr.zalnobex.me.idus.v2.api.data.artist


import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile

// Unwraps the quick profile carried by an API item.
internal object FetchArtistQuickProfileLambda : Function1<Item<ArtistQuickProfile>, ArtistQuickProfile> {
    /**
     * Throws ClassCastException if the item holds anything other than an ArtistQuickProfile.
     */
    override fun invoke(item: Item<ArtistQuickProfile>): ArtistQuickProfile {
        return item.item as ArtistQuickProfile
    }
}
