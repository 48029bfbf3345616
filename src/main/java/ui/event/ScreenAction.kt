/*
 * Defines a closed set of screen inputs, each a subclass of BaseState, so a when expression over
 * them can be exhaustive without an else branch. Most carry the input's data: text, a uuid, a
 * flag, an event record, a tab or a menu type. BackPressed is one shared object. PullRefreshed and
 * RefreshRequested are fieldless classes, so each use creates a new instance, and because none of
 * these classes is a data class, two instances compare by identity.
 */
package ui.event

import app.event5.UserEventRecord
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.main.model.MenuViewType
import base.BaseState

internal sealed class ScreenAction : BaseState() {
    class TextSubmitted(val message: String?) : ScreenAction()

    class SearchQueryChanged(val query: String?) : ScreenAction()

    class PullRefreshed : ScreenAction()

    class ItemClicked(val uuid: String?) : ScreenAction()

    class VisibilityChanged(val isShown: Boolean) : ScreenAction()

    class EventReceived(val event: UserEventRecord) : ScreenAction()

    class RefreshRequested : ScreenAction()

    object BackPressed : ScreenAction()

    class MessageShown(val message: String) : ScreenAction()

    class TabSelected(val tabType: DiscoveryTabType?) : ScreenAction()

    class ArtistSelected(val artistUuid: String) : ScreenAction()

    class ItemUpdated(
        val title: String?,
        val dailyCount: Long,
        val totalAmount: Long?
    ) : ScreenAction()

    class LinkOpened(
        val name: String?,
        val url: String?
    ) : ScreenAction()

    class MenuSelected(val viewType: MenuViewType) : ScreenAction()

    /** Opens search; a null [keyword] opens an empty search. */
    class Search(val keyword: String?) : ScreenAction()
}
