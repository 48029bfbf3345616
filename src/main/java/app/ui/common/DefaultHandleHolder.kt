package app.ui.common

object DefaultHandleHolder {
    /**
     * The default comes from ResultIdentityFunction(0), which returns null.
     */
    val handleLocal: androidx.compose.runtime.ProvidableCompositionLocal<Any?> =
        androidx.compose.runtime.compositionLocalOf(
            defaultFactory = ResultIdentityFunction(0)
        )

    /**
     * Returns false when there is no controller or no text layout.
     */
    internal fun isPositionInLayout(controller: SelectionController?, position: Long): Boolean {
        val textLayout = controller?.textLayout ?: return false
        return textLayout.containsKey(position)
    }
}
