/*
 * Renders an OpenGraphData as a rounded light-gray card. A 42dp thumbnail sits on the left and a
 * text column on the right holds the title, two descriptions and an optional sale-rate-and-price
 * row. Each part appears only when its has-flag on OpenGraphData is true. The whole card is
 * skipped when hasContent is false. Text colours come from the gray_333 resource, and the title
 * and description styles come from LocalAppColors.
 */
package app.opengraph.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import image.NetworkImage
import kr.zalnobex.me.idus.R

object OpenGraphCard {
    @Composable
    fun OpenGraphContent(
        data: OpenGraphData,
        modifier: Modifier = Modifier
    ) {
        // hasContent ignores hasImage, so data with only an imageUrl set renders nothing at all,
        // not even the thumbnail.
        if (!data.hasContent) return

        // These are read inside the composable because CompositionLocal values and colorResource
        // are only available during composition.
        val appColors = LocalAppColors.current
        val gray333 = colorResource(R.color.gray_333)
        val titleStyle = appColors.titleStyle
        val descriptionStyle = appColors.descriptionTextStyle

        // The background is applied before the padding, so the rounded gray fill covers the full
        // width and the 8dp inset falls inside it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.gray_f5), RoundedCornerShape(8.dp))
                .padding(8.dp)
        ) {
            // Thumbnail
            if (data.hasImage) {
                // hasImage already guarantees a non-empty URL here, so orEmpty only satisfies the
                // non-null parameter; the same placeholder serves while loading and on error.
                NetworkImage(
                    data = data.imageUrl.orEmpty(),
                    shapeRadius = 4f,
                    modifier = Modifier.size(42.dp).align(Alignment.Top),
                    placeholderDrawableResId = R.drawable.placeholder,
                    errorDrawableResId = R.drawable.placeholder,
                    contentDescription = "OpenGraph Image"
                )
                // The spacer is inside the hasImage branch, so no 8dp gap is left when there is no
                // thumbnail.
                Spacer(modifier = Modifier.width(8.dp))
            }

            // weight(1f) gives the column all the width left after the thumbnail, so long lines
            // are ellipsized instead of overflowing the card.
            Column(
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                if (data.hasTitle) {
                    Text(
                        text = data.title.orEmpty(),
                        color = gray333,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = titleStyle
                    )
                }
                if (data.hasDescription1) {
                    Text(
                        text = data.description1.orEmpty(),
                        color = gray333,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = descriptionStyle
                    )
                }
                // The second description may wrap to two lines, while every other line is limited
                // to one.
                if (data.hasDescription2) {
                    Text(
                        text = data.description2.orEmpty(),
                        color = gray333,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = descriptionStyle
                    )
                }

                // Sale rate and price
                if (data.hasPrice && data.price != null) {
                    // The sale rate only ever appears beside a price; data with a saleRate but no
                    // price shows neither.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only null skips this; an empty saleRate still adds an empty Text and its
                        // 4dp spacing.
                        data.saleRate?.let {
                            Text(
                                text = it,
                                color = colorResource(R.color.red_500),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = titleStyle
                            )
                        }
                        Text(
                            text = data.price!!,
                            color = gray333,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = titleStyle
                        )
                    }
                }
            }
        }
    }
}
