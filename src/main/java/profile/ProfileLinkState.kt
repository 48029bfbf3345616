package profile

/**
 * The artist notice shown as a link under the quick profile header: its type label (shown as a
 * badge), title, body text and image.
 */
class ProfileLinkState(
    val typeLabel: String,
    val title: String,
    val description: String,
    val imageUrl: String,
) {
    /** The badge shows only when the notice has a type label. */
    val showBadge: Boolean get() = typeLabel.isNotEmpty()

    val hasImage: Boolean get() = imageUrl.isNotEmpty()
}
