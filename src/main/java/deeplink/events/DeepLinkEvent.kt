/*
 * A closed set of deep link events: three carry a DirectUrl, one carries an optional title and
 * subtitle, and Back carries nothing.
 */
package deeplink.events

import app.event.BaseEvent
import kr.zalnobex.me.idus.common.config.DirectUrl

sealed class DeepLinkEvent : BaseEvent() {
    class NavigateToUrl(val directUrl: DirectUrl) : DeepLinkEvent()
    class OpenUrl(val directUrl: DirectUrl) : DeepLinkEvent()
    class OpenWithTitle(val title: String?, val subtitle: String?) : DeepLinkEvent()
    class ReplaceUrl(val directUrl: DirectUrl) : DeepLinkEvent()
    object Back : DeepLinkEvent()
}
