/*
 * A notice heading with its lines of body text, in order.
 */
package virtualaccount

data class VirtualAccountNotice(
    val title: String,
    val contents: List<String>
)
