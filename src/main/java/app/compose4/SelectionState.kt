package app.compose4

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect

/**
 * Where the first child of a category filter chip was placed (TwoChildLayoutBlock writes it on every placement pass);
 * the chip's border drawing (CategoryFilterUnit's BorderDrawLambda) reads it. Held as Compose state so a new placement
 * redraws the border.
 */
class SelectionState {
    var cornerRadii: Rect by mutableStateOf(Rect.Zero)
}
