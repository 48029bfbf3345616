package base

import app.event3.BaseEventViewModel

/**
 * Base of the screens' view models. The members (event, action, state and error publishers, the
 * lifecycle and release hooks, the entity streams and the typed entity hooks) are those of
 * [BaseEventViewModel]: both names stand for the one base, so that the view models of either name
 * can be passed where a BaseEventViewModel is taken (log observers, item listeners).
 */
abstract class BaseViewModel : BaseEventViewModel()
