/*
 * Keyed item with a title, description, and primary and secondary actions.
 */
package app.actions

interface ActionItem {
    fun onSecondary()

    fun onPrimary()

    fun getKey(): String

    val title: String

    val description: String
}
