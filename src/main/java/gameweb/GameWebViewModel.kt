package gameweb

import app.event3.BaseEventViewModel

/**
 * View model of the game web page (GameWebActivity): holds the page's start URL, taken from the
 * launching intent's "URL" extra and replaced when a new intent brings another one (onNewIntent).
 * It is also the event listener the page's JavaScript bridge posts to (addJavascriptBridge).
 */
class GameWebViewModel(url: String) : BaseEventViewModel() {

    /** Built by the generated GameWebActivityInjector (app.game.GameWebProvider). */
    fun interface Factory {
        fun create(url: String): GameWebViewModel
    }

    var startUrl: String = url
        private set

    fun updateUrl(url: String) {
        startUrl = url
    }
}
