/*
 * Pairs the notice message response with the user configuration taken from its legacy single-item
 * wrapper, keeping the configuration nullable so the save handler can skip storing it.
 */
package kr.zalnobex.me.idus.domain.intro

import kr.zalnobex.me.idus.api.model.configuration.UserConfiguration
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel

private object GetUserConfigurationCombiner :
    (NoticeMessageResponse, LegacySingleModel<UserConfiguration>) -> Pair<NoticeMessageResponse, UserConfiguration?> {
    override fun invoke(
        response: NoticeMessageResponse,
        userConfiguration: LegacySingleModel<UserConfiguration>
    ): Pair<NoticeMessageResponse, UserConfiguration?> =
        response to userConfiguration.item
}
