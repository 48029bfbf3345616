package checkout

/**
 * The gift checkout screen's view model as the generated gift checkout bindings hold it (their
 * `item` / `callback`); the view model implements it.
 */
interface EventHandler
