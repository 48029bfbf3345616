/*
 * Its Void field has no default, so callers must pass null explicitly.
 */
package app.event4

data class SavedAbGroups(
    val `void`: Void?
)
