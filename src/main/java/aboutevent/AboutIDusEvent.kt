package aboutevent

import app.result5.BaseState
import kr.zalnobex.me.idus.common.config.DirectUrl

/** Requests of the "about" screen, added as state entities. */
sealed class AboutIDusEvent : BaseState() {
    /** Writes a mail to [address] with [subject]. */
    class SendEmail(val address: String, val subject: String) : AboutIDusEvent()

    /** Opens one of the fixed service pages. */
    class OpenDirectUrl(val directUrl: DirectUrl) : AboutIDusEvent()

    /** Opens [link] inside the app. */
    class OpenUrl(val link: String) : AboutIDusEvent()

    /** Opens the service's KakaoTalk channel. */
    object OpenChannel : AboutIDusEvent()

    /** Opens [link] outside the app. */
    class OpenExternalUrl(val link: String) : AboutIDusEvent()
}
