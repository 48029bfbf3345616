/*
 * Viral home action for one product: uuid, optional title and image, priority, quantity.
 */
package app.home.action

class ProductSelection(
    val productUuid: String,
    val title: String?,
    val imageUrl: String?,
    val priority: Int,
    val quantity: Int
) : HomeAction.ViralAction()
