package app.ui.compose2

import animation.Color2

object OverlayDefaults {
    /**
     * One shared Color2 built from four fixed floats.
     */
    val DefaultOverlayColor: Color2 = Color2(0.1f, 0.1f, 0.0f, 1.0f)
}
