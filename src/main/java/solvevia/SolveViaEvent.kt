package solvevia

import app.result5.BaseState
import viewevent.ViewEvent

/**
 * Events of the SolveVia (artist article) screens. The list screen receives its results as state
 * entities; the detail screen's web page sends the remaining ones.
 */
sealed class SolveViaEvent : ViewEvent {
    /** An article of the list was tapped. */
    class ArticleClick(val articleId: String) : SolveViaEvent()

    /** The artist of an article was tapped. */
    class ArtistClick(val artistUuid: String) : SolveViaEvent()

    /** The web page needs a logged-in user. */
    object Login : SolveViaEvent()

    /** Loads [url] into the article web view. */
    class LoadUrl(val url: String) : SolveViaEvent()

    /** Opens [link] in the app. */
    class OpenLink(val link: String) : SolveViaEvent()

    /** Vibrates as feedback for a like. */
    object Vibrate : SolveViaEvent()

    /** The list needs a logged-in user; added as a state entity. */
    object LoginRequired : BaseState()

    /** A page of [items] was loaded; [isRefresh] means it replaces the list from the top. */
    class ListLoaded(val items: List<Any>, val isRefresh: Boolean) : BaseState()
}
