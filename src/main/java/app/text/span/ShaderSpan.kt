package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import brush.ShaderBrush

import color.ColorValue

import textpaint.setTextAlpha

class ShaderSpan(
    val brush: ShaderBrush,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    /**
     * The shader is rebuilt whenever this state changes.
     */
    val state = mutableStateOf(ColorValue(9205357640488583168L))

    /**
     * Derived state caches the shader, so repeated draws reuse it until state changes.
     */
    val shader = derivedStateOf {
        brush.createShader(state.value.value).asAndroidShader()
    }

    override fun updateDrawState(tp: TextPaint) {
        setTextAlpha(tp, alpha)
        // The shader replaces the paint's plain color for the spanned text.
        tp.shader = shader.value
    }
}
