package material

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Material 3 Text for compiled-form callers, which pass the composer and the masks themselves. */
object Texts {
    /**
     * Text([text]) in [style]. [defaults] is the compiled default mask in material3 Text's
     * parameter order (modifier 1, color 2, fontSize 4, fontStyle 5, letterSpacing 8,
     * textDecoration 9, textAlign 10, lineHeight 11, overflow 12, softWrap 13, maxLines 14,
     * minLines 15): a set bit leaves that parameter at Text's default. Colours and text units
     * come packed in Longs, as the compiled call passes them.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        fun taken(bit: Int) = (defaults and (1 shl bit)) == 0
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (taken(1) && modifier != null) modifier else Modifier,
                color = if (taken(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (taken(4)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (taken(5)) fontStyle else null,
                letterSpacing = if (taken(8)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (taken(9)) textDecoration else null,
                textAlign = if (taken(10)) textAlign else null,
                lineHeight = if (taken(11)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (taken(12)) TextOverflow(overflow) else TextOverflow.Clip,
                softWrap = if (taken(13)) softWrap else true,
                maxLines = if (taken(14)) maxLines else Int.MAX_VALUE,
                minLines = if (taken(15)) minLines else 1,
                style = style,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
