package cancel

/**
 * The cancel steps row (CancelOptionsBinding): the request, impossibility and completion texts, each
 * drawn dimmed (gray) when its flag is set.
 */
class CancelStatusItem(
    @JvmField val requestText: String?,
    @JvmField val requestDimmed: Boolean,
    @JvmField val impossibilityText: String?,
    @JvmField val impossibilityDimmed: Boolean,
    @JvmField val completionText: String?,
    @JvmField val completionDimmed: Boolean,
)
