package styles

/** A badge size's text style. */
typealias SizeStyle = androidx.compose.ui.text.TextStyle
