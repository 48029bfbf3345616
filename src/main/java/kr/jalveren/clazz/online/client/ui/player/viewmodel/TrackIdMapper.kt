/*
 * Extracts the track id from a fetched Item and uses an empty string when trackId is null. The
 * cast throws if data is null or not a Track.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import kr.jalveren.clazz.online.client.api.model.player.Track
import kr.jalveren.iduscommon.v2.api.model.Item

internal object TrackIdMapper : (Item<Track>) -> String {
  override fun invoke(item: Item<Track>): String {
    return (item.data as Track).trackId ?: ""
  }
}
