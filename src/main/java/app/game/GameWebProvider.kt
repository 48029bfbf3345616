package app.game

import gameweb.GameWebViewModel

/**
 * The game web view model factory that GameWebActivityInjector creates (it has no dependencies):
 * builds the view model for the page URL the activity passes.
 */
class GameWebProvider : GameWebViewModel.Factory {
    override fun create(url: String): GameWebViewModel = GameWebViewModel(url)
}
