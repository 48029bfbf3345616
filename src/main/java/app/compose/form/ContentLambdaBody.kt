/*
 * Supplies two composable lambda bodies through one Function3. Its arguments are a parameter, the
 * Composer and the changed bit mask. Each branch casts its arguments, lets the composer decide
 * from changed whether to emit content or skip the group, and returns Unit. Only the divider
 * branch first folds the change state of its colors into changed.
 */
package app.compose.form

import androidx.compose.ui.graphics.painter.Painter
import app.compose.content.t0_2
import app.compose.content.x4_2
import typography.AppTypography
import ui.compose.actions.d1_2
import ui.compose.actions.k1_2
import ui.compose.actions.t1_2
import ui.compose.actions.x1_2
import androidx.compose.ui.platform.LocalContext
import kr.zalnobex.me.idus.R
import theme.AppColors
import theme.ButtonThemeKey

/**
 * Composable lambda bodies: type 0 draws the context menu divider,
 * any other type draws the KakaoTalk share button content.
 */
class ContentLambdaBody(val type: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (type) {
            0 -> {
                // o1 must be a ContextMenuColors and o3 an Int, or the cast throws
                // ClassCastException.
                val colors = o1 as ContextMenuColors
                val composer = o2 as androidx.compose.runtime.Composer
                var changed = o3 as Int
                // If bits 1-2 of changed are clear, the change state of colors is filled in here:
                // 4 when composer.changed(colors) is true, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(colors)) 4 else 2
                }
                // composer.o decides from bit 0 and from whether changed and 0x13 equals 18. When
                // it returns false, only composer.skipToGroupEnd() runs and nothing is drawn.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // For example, changed 0 becomes 4 or 2 above, and neither value gives 18
                    // after and 0x13. The arguments are a modifier chain built with
                    // divider_padding (8f), 1.0f and line_height (1f), followed by
                    // colors.iconColor and RectangleShape.
                    k1.j.a(
                        e1.f_2.b(
                            x1_2.c(
                                x1_2.b(
                                    k1_2.g(androidx.compose.ui.b_2.a_2.a, 0.0f, ContextMenuDimens.divider_padding, 1),
                                    1.0f
                                ),
                                ContextMenuDimens.line_height
                            ),
                            colors.iconColor,
                            androidx.compose.ui.graphics.RectangleShape
                        ),
                        composer,
                        0
                    )
                } else {
                    // Skipping leaves the content from the previous composition in place.
                    composer.skipToGroupEnd()
                }
                // Both branches return Unit because this Function3 is typed to return Any?.
                return Unit
            }
            else -> {
                o1 as t1_2
                val composer = o2 as androidx.compose.runtime.Composer
                val changed = o3 as Int
                // Unlike the divider branch, this branch does not widen changed. For example,
                // changed 0x10 makes (0x10 and 0x11) equal 16, while changed 0 does not.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val painter: Painter = c4.c_2.a(R.drawable.kakaotalk, 6, composer)
                    val modifier = androidx.compose.ui.b_2.a_2.a
                    // Gets the painter, an empty string, an x1_2.f modifier with 20f and the
                    // gray_333 resource color. The three calls below emit in this order.
                    t0_2.a(
                        painter,
                        "",
                        x1_2.f(modifier, 20f),
                        c4.a_2.a(composer, R.color.gray_333),
                        composer,
                        440,
                        0
                    )
                    d1_2.a(x1_2.i(modifier, 2f), composer)
                    // The label text comes from send_to_kakao_message through LocalContext.
                    // ButtonThemeKey.local must hold AppColors, and AppTypography turns its label
                    // typography into the text style.
                    x4_2.b(
                        composer.consume(LocalContext).getString(R.string.send_to_kakao_message), null, 0L, 0L, null, 0L,
                        null, null, 0L, 2, false, 1, 0,
                        AppTypography.toTextStyle((composer.consume(ButtonThemeKey.local) as AppColors).label, composer),
                        composer, 0, 24960, 110590
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
