/*
 * Product stats holder; hasItems is fixed at construction as count greater than zero.
 */
package app.trial.state

class TrialStats(
    val name: String?,
    val brand: String?,
    val description: String?,
    val imageUrl: String?,
    val count: Int,
    val rating: Float,
    extra: String?
) {
    val hasItems = count > 0
}
