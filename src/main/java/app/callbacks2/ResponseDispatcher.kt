package app.callbacks2

/**
 * A one-argument callback that receives a result (or null) and returns nothing of interest.
 * Scheme activities hand the resolved link (a String, or null when nothing should be routed) to
 * it; other callers pass a result object through [invoke].
 */
typealias ResponseDispatcher = (Any?) -> Unit
