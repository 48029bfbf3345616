/*
 * Applies a shader built from a ShaderBrush, together with an alpha, to the text paint. The shader
 * is derived from the Size held in state, which starts as Size.Unspecified, and it is recreated
 * only when that size changes.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

import app.bind.AppHelpers.Companion.setTextAlpha

class ShaderSpan(
    val brush: ShaderBrush,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    val state = mutableStateOf(Size.Unspecified)

    val shader = derivedStateOf {
        brush.createShader(state.value)
    }

    override fun updateDrawState(tp: TextPaint) {
        setTextAlpha(tp, alpha)
        tp.shader = shader.value
    }
}
