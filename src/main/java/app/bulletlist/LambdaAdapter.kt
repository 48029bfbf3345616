/*
 * Packs two unrelated four-argument callbacks into one function object and picks the branch by
 * kind. Each branch casts the captured value and the arguments to the types it expects, so callers
 * must pass them in that order and with those types, or a ClassCastException is thrown.
 */
package app.bulletlist

import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import font.ColorValue
import font.FontOptions
import androidx.core.provider.FontRequest
import font.FontRequestArgs
import font.ResolvedTypeface
import layout.BulletListScope
import paragraph.TypefaceLoader
import typeface.TypefaceTracker

// Kind 0 renders a bullet's text; any other kind resolves a typeface and tracks results that may still change.
class LambdaAdapter(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        when (kind) {
            0 -> {
                val style = captured as TextStyle
                val scope = p1 as BulletListScope
                val content = p2 as String
                // Passes true to itemModifier and returns Unit, so this branch gives back no
                // usable value.
                renderBulletText(content, scope.itemModifier(true), style)
                Unit
            }
            else -> {
                val loader = captured as TypefaceLoader
                val result = loader.fontResolver.resolve(
                    p1 as FontRequest?,
                    p2 as FontRequestArgs,
                    (p3 as FontOptions).value,
                    (p4 as ColorValue).value,
                )
                // A non-static result is wrapped in a tracker built with the loader's current
                // resolvedTypefaces, and the tracker then takes that field's place; static results
                // return their typeface directly without touching the loader.
                if (result !is ResolvedTypeface.Static) {
                    val tracker = TypefaceTracker(result, loader.resolvedTypefaces)
                    loader.resolvedTypefaces = tracker
                    tracker.typeface as Typeface
                } else {
                    result.value as Typeface
                }
            }
        }
}
