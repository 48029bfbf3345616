/*
 * Its only field is a nullable Void that defaults to null, so instances carry no information.
 */
package app.event4

data class CommentsUpdated(
    val `void`: Void? = null
)
