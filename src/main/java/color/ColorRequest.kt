package color

/**
 * The colours a [ColorResolver] is asked to resolve: a background and the surface, on-surface,
 * primary and error colours. A null component is left to the resolver's default.
 */
data class ColorRequest(
    val background: Any?,
    val surface: Any?,
    val onSurface: Any?,
    val primary: Any?,
    val error: Any?,
)
