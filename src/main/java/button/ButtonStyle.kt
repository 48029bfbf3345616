package button

/**
 * Look of an [AppButton]: [Line] is a white button with an outline.
 */
enum class ButtonStyle {
    Line
}
