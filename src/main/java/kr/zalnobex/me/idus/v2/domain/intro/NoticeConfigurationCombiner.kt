/*
 * Joins a notice response with a wrapped user configuration into one pair, unwrapping the
 * configuration so a later step receives both values at once.
 */
package kr.zalnobex.me.idus.v2.domain.intro

import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.configuration.UserConfiguration
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse

private object NoticeConfigurationCombiner : (NoticeMessageResponse, LegacySingleModel<UserConfiguration?>) -> Pair<NoticeMessageResponse, UserConfiguration?> {
    override fun invoke(
        noticeInfo: NoticeMessageResponse,
        configuration: LegacySingleModel<UserConfiguration?>
    ): Pair<NoticeMessageResponse, UserConfiguration?> {
        // The unwrapped item may be null; it goes into the pair as is.
        return Pair(noticeInfo, configuration.item)
    }
}
