/*
 * Maps a UnitHeader API model to a UnitHeaderViewModel. The title comes from the decorated title
 * segments when present, otherwise from plainTitle. The subtitle, image and tooltip are copied
 * over when present, and the tooltip is turned into an info icon. UnitHeaderMapper exposes the
 * same conversion as static functions for Java callers.
 */
package app.header

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import app.model.DecoratedTextUtils

fun UnitHeader.toHeaderModel(
    context: Context,
    titleStartSpanStyle: SpanStyle? = null
): UnitHeaderViewModel {
    val titles = this.title

    // Decorated titles take precedence, and then titleStartSpanStyle is ignored.
    val titleSpanned: AnnotatedString = when {
        !titles.isNullOrEmpty() -> DecoratedTextUtils.buildDecoratedStringFromContext(
            context,
            titles
        )
        else -> buildAnnotatedString {
            // A null plainTitle becomes an empty string, so the title is never null.
            val title = plainTitle ?: ""
            // The style covers the whole plain title, not just its start.
            if (titleStartSpanStyle != null) {
                withStyle(titleStartSpanStyle) { append(title) }
            } else {
                append(title)
            }
        }
    }

    return UnitHeaderViewModel(
        title = titleSpanned,
        description = description,
        subTitleInfo = subTitle?.let {
            // A missing label becomes an empty string, while the color passes through as given.
            SubTitleInfo(
                title = it.label ?: "",
                color = it.color
            )
        },
        imageUrl = image?.imageUrl,
        scheme = image?.scheme,
        infoIcon = tooltip?.let {
            InfoIconModel(
                if (it.iconType == "AD") {
                    InfoIconStyle.Large.LARGE
                } else {
                    InfoIconStyle.Small.SMALL
                },
                it.label
            )
        },
        // The caller attaches the more button and its click.
        moreButtonText = null,
        onMoreClick = null
    )
}

/**
 * [toHeaderModel] under the names that the screens' response handlers call it by.
 */
object UnitHeaderMapper {
    /**
     * JvmOverloads also generates a Java overload without the span style, which then defaults to
     * null.
     */
    @JvmStatic
    @JvmOverloads
    fun toHeaderModel(header: UnitHeader, context: Context, titleStartSpanStyle: SpanStyle? = null): UnitHeaderViewModel =
        header.toHeaderModel(context, titleStartSpanStyle)

    /**
     * Same as calling toHeaderModel without a span style.
     */
    @JvmStatic
    fun map(header: UnitHeader, context: Context): UnitHeaderViewModel = header.toHeaderModel(context)

    /**
     * Same result as map.
     */
    @JvmStatic
    fun toViewModel(header: UnitHeader, context: Context): UnitHeaderViewModel = header.toHeaderModel(context)
}
