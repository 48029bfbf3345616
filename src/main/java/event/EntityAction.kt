package event

/**
 * An action that a screen's view model posts for its view to carry out (open a dialog, move to
 * a step, close). Each screen declares its own actions as subclasses and handles them with `is`.
 */
interface EntityAction
