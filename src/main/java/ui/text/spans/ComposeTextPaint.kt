/*
 * A TextPaint that remembers the last brush, color, draw style, shadow, decoration and blend mode
 * it was given, so each setter can return early when the new value equals the cached one. Some
 * updates go straight to the TextPaint, others through a NativePaint wrapper that androidPaint
 * creates on first use and then reuses. Solid colors and shader brushes exclude each other:
 * setting one clears the cached state of the other. Null arguments to the style, shadow and
 * decoration setters leave the current settings untouched.
 */
package ui.text.spans

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.derivedStateOf
import app.bind.AppHelpers
import app.collect.DialogUtils
import androidx.compose.runtime.State
import app.misc.ApiErrorHandler
import app.compose.util.TextDecoration
import colors.ActivityChecker
import graphics2.Brush
import graphics2.Color
import graphics2.NativePaint
import graphics2.Shadow
import graphics2.ShaderBrush
import graphics2.SolidColor
import graphics3.Fill
import graphics3.Stroke
import ui.geometry.Size
import kotlin.NoWhenBranchMatchedException

internal class ComposeTextPaint(flags: Int) : TextPaint(flags) {

    var nativePaint: NativePaint? = null
    var textDecorationValue: TextDecoration? = null
    /**
     * Starts at 0, so a first request for mode 0 is skipped without touching the paint.
     */
    var nativeBlendMode: Int = 0
    var shadow: Shadow? = null
    var solidColorValue: Color? = null
    var brushValue: Brush? = null
    /**
     * Derived shader for the current ShaderBrush, rebuilt only when the brush or size changes.
     */
    var shaderState: State<Shader>? = null
    var brushSize: Size? = null
    var drawStyleValue: ApiErrorHandler? = null

    /**
     * Returns the wrapper around this paint, creating it on first use.
     */
    internal fun androidPaint(): NativePaint {
        // Cached on first call so every later call returns the same wrapper.
        val nativePaint = nativePaint
        return if (nativePaint != null) {
            nativePaint
        } else {
            NativePaint(this).also { this.nativePaint = it }
        }
    }

    fun setNativeBlendModeInternal(value: Int) {
        // The field is updated only after the wrapper has applied the mode.
        if (value == nativeBlendMode) return
        androidPaint().setBlendMode(value)

        nativeBlendMode = value
    }

    /**
     * Update [shaderState] to match [brush] and [size]
     */
    fun setBrush(brush: Brush?, size: Long, alpha: Float) {
        // A null brush drops all cached shader data and removes the shader, but the solid color
        // cache is kept.
        if (brush == null) {
            shaderState = null
            brushValue = null
            brushSize = null
            setShader(null)
        } else if (brush is SolidColor) {
            // The resolved color depends on the alpha so modify the alpha prior to setting the
            // solidColor
            setSolidColor(ActivityChecker.modulate(alpha, brush.value))
        } else if (brush is ShaderBrush) {
            // A rebuild is needed if the brush differs, no size was stored yet, or the packed
            // sizes differ; the same brush and size reuse the existing derived state.
            if (brushValue != brush || brushSize == null || !Size.equalsPacked(brushSize!!.packedValue, size)) {
                // both halves NaN: the size is not specified
                if (size != 9205357640488583168L) {
                    brushValue = brush
                    brushSize = Size(size)
                    shaderState = derivedStateOf(DispatchAction(0, size, brush))
                }
            }
            // With an unspecified size nothing is rebuilt, so the previous shaderState, possibly
            // null, is applied here.
            androidPaint().setShader(shaderState?.value)
            solidColorValue = null
            // Alpha is set on the paint here, whereas the SolidColor branch folds it into the
            // color.
            DialogUtils.setTextAlpha(this, alpha)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    fun setSolidColor(color: Long) {
        // Skips work when the packed color equals the cached one; a new color also clears any
        // shader so the solid color shows.
        if (solidColorValue == null || !Color.equalsPacked(solidColorValue!!.value, color)) {
            // 16 is the value of an unset color
            if (color != 16L) {
                this.solidColorValue = Color(color)
                setColor(AppHelpers.toArgb(color))
                shaderState = null
                brushValue = null
                brushSize = null
                setShader(null)
            }
        }
    }

    /**
     * Update the paint's style and stroke settings from [drawStyle].
     */
    fun setDrawStyle(drawStyle: ApiErrorHandler?) {
        // Null keeps the current style, and an equal style is skipped.
        if (drawStyle == null) return
        if (drawStyleValue == drawStyle) return
        drawStyleValue = drawStyle
        when (drawStyle) {
            // Fill is set directly on the TextPaint, while the Stroke settings go through the
            // wrapper, which also clears any path effect.
            Fill -> {
                setStyle(Paint.Style.FILL)
            }

            is Stroke -> {
                // 1 selects the stroke style
                androidPaint().setStyleMode(1)
                androidPaint().setStrokeWidth(drawStyle.width)
                androidPaint().setStrokeMiterLimit(drawStyle.miter)
                androidPaint().setStrokeJoin(drawStyle.join)
                androidPaint().setStrokeCap(drawStyle.cap)
                androidPaint().nativePaint.pathEffect = null
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Update the paint's shadow layer
     */
    fun setShadowValue(value: Shadow?) {
        // Null leaves the current shadow; Shadow.None removes the layer, and any other value
        // replaces it.
        if (value == null) return
        if (shadow == value) return

        shadow = value

        if (shadow == Shadow.None) {
            clearShadowLayer()
        } else {
            // offset packs two floats: the upper 32 bits hold the x offset and the lower 32 bits
            // the y offset, each rebuilt from its raw bits.
            setShadowLayer(
                // a radius of 0 would clear the shadow layer
                if (value.blurRadius == 0.0f) Float.MIN_VALUE else value.blurRadius,
                Float.fromBits((value.offset shr 32).toInt()),
                Float.fromBits((value.offset and 0xffffffffL).toInt()),
                AppHelpers.toArgb(value.color)
            )
        }
    }

    fun setTextDecoration(value: TextDecoration?) {
        if (value == null) return
        if (textDecorationValue == value) return

        // Example: mask 3 turns on both flags; for mask 2, 2 or 1 gives 3, which is not 2, so
        // underline is off and strike-through on.
        textDecorationValue = value

        // bit 1 marks underline, bit 2 marks line-through
        setUnderlineText(value.mask or 1 == value.mask)
        setStrikeThruText(value.mask or 2 == value.mask)
    }
}
