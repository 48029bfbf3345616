package androidx.compose.ui.layout

/** This package's name for [androidx.compose.ui.layout.Placeable], the class that the build uses. */
typealias r_2 = androidx.compose.ui.layout.Placeable
