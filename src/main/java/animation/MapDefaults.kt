package animation

/** The decay spec a snapping fling slows down with: Compose's Float decay animation spec. */
typealias MapDefaults = androidx.compose.animation.core.DecayAnimationSpec<Float>
