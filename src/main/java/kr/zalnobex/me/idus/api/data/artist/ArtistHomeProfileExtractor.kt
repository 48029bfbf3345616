/*
 * Stateless function object that unwraps an Item response and hands back its
 * ArtistHomeProfileResponse payload.
 */
package kr.zalnobex.me.idus.api.data.artist

import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistHomeProfileResponse
import kr.zalnobex.me.idus.api.model.base.Item

internal object ArtistHomeProfileExtractor : (Item<ArtistHomeProfileResponse>) -> ArtistHomeProfileResponse? {
    override fun invoke(item: Item<ArtistHomeProfileResponse>): ArtistHomeProfileResponse? {
        // The wrapped data is returned as is and may be null.
        return item.data
    }
}
