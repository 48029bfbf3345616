/*
 * Combines the notice, intro and user configuration responses into one value; configuration is
 * nullable, the other two are required.
 */
package app.intro

import kr.zalnobex.me.idus.api.model.configuration.UserConfiguration
import kr.zalnobex.me.idus.api.model.intro.IntroResponse
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse

data class UserConfigurationResponseModel(
    val noticeInfo: NoticeMessageResponse,
    val configuration: UserConfiguration?,
    val introData: IntroResponse
)
