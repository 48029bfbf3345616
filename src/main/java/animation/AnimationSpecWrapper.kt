/*
 * Declares an AnimationSpec subtype that adds no members of its own.
 */
package animation

import androidx.compose.animation.core.AnimationSpec

interface AnimationSpecWrapper<T> : AnimationSpec<T> {
}
