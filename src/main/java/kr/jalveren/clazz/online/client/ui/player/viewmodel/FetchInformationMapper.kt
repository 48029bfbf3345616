/*
 * Unwraps a fetched Item into its Video payload. The cast throws if data is null or of another
 * type.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import kr.jalveren.clazz.online.client.api.model.player.Video
import kr.jalveren.iduscommon.v2.api.model.Item

internal object FetchInformationMapper : (Item<Video>) -> Video {
  override fun invoke(item: Item<Video>): Video {
    return item.data as Video
  }
}
