/*
 * Stateless function object that unwraps an Item response and returns its ArtistQuickProfile
 * payload, which may be null.
 */
package kr.zalnobex.me.idus.api.data.artist

import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.base.Item

internal object ArtistQuickProfileExtractor : (Item<ArtistQuickProfile>) -> ArtistQuickProfile? {
    override fun invoke(item: Item<ArtistQuickProfile>): ArtistQuickProfile? {
        return item.data
    }
}
