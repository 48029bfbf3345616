/*
 * Carries no data: its lone Void field defaults to null.
 */
package app.event4

data class GoToWorksFragment(
    val `void`: Void? = null
)
