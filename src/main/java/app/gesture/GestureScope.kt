package app.gesture

/** The scope a snapping animation scrolls in: Compose's scroll scope. */
typealias GestureScope = androidx.compose.foundation.gestures.ScrollScope
