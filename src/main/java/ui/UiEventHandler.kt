package ui

import android.content.Context
import app.result5.UiEvent
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import navigation.Route

/**
 * The screens' shared handler of the UI events their rows and view models post (the cart's rows, the
 * search home, the notification and banner lists, the mission web page): a navigation target
 * ([Route], which travels on the same event channel as the other UI events) is opened as the app's own
 * link. Every other event is the screen's own and is left to the screen's observers.
 */
object UiEventHandler {

    fun handle(context: Context, event: UiEvent) {
        when (event) {
            is Route.Link -> DeepLinkHandler.openUri(context, event.value)
            is Route.Path -> DeepLinkHandler.openUri(context, event.value)
        }
    }
}
