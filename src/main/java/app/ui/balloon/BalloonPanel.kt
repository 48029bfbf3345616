/*
 * Draws a recommendation group: a header row with the group's description and a sponsored badge
 * that anchors a balloon, followed by a horizontally scrolling row of 128dp product cards. Two
 * remembered states link the header to SponsoredBadgeContent. The anchor content writes the
 * BalloonWindow it receives into balloonWindowState, which the balloon's own text then uses to
 * dismiss it. onDismissState is set true by both the builder's dismiss listener and the badge tap.
 * Each card sends its taps as HomeEvent.Product events through that product's eventDispatcher, and
 * its favorite icon follows the product's isFavorite flow.
 */
package app.ui.balloon

import android.text.SpannableStringBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.event.HomeEvent
import app.home.survey.RecommendGroupItemViewModel
import image.RoundedImage as NetworkImage
import app.util3.toAnnotatedString
import theme.LocalAppTypography
import app.theme.nonScaledStyle
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kr.zalnobex.me.idus.R

/**
 * 추천 그룹 헤더(설명 + 스폰서 배지 풍선)와 상품 가로 목록.
 */
@Composable
internal fun BalloonPanel(
    item: RecommendGroupItemViewModel,
) {
    val typography = LocalAppTypography.current
    // Stays null until the anchor content first composes. A tap on the balloon text before then
    // does nothing because of the safe call.
    val balloonWindowState = remember { mutableStateOf<BalloonWindow?>(null) }
    val onDismissState = remember { mutableStateOf(false) }
    // Remembered, so the dismiss listener is registered once rather than on every recomposition.
    val builder = rememberBalloonBuilder {
        // Runs on any dismissal of the balloon, including one started from the balloon text or the
        // badge.
        setOnBalloonDismissListener { onDismissState.value = true }
    }

    Column(
        modifier = Modifier.padding(top = 16.dp, bottom = 10.dp).fillMaxWidth(),
    ) {
        // SpaceEvenly spreads the free width around the description and the badge, so the badge
        // sits next to the text rather than pinned to the edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Requires description to be a SpannableStringBuilder at runtime, or the cast throws
            // ClassCastException. Converting it keeps its spans as styling in the Compose text.
            Text(
                text = (item.description as SpannableStringBuilder).toAnnotatedString(),
                color = colorResource(R.color.gray_333),
                style = typography.bodyRegular,
            )
            // builder supplies the listener above. balloonContent is the popup body, which closes
            // itself on tap through the stored window. content is the anchor, which receives the
            // window and records it.
            Balloon(
                builder = builder,
                balloonContent = {
                    Text(
                        text = stringResource(R.string.sponsored_badge_description),
                        modifier = Modifier.clickable { balloonWindowState.value?.dismiss() },
                        style = typography.bodyRegular,
                    )
                },
                content = { balloonWindow ->
                    SponsoredBadgeContent(balloonWindowState, onDismissState)(balloonWindow)
                },
            )
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Builds one card per product in list order. An empty list leaves only the header
            // visible.
            items(item.products) { product ->
                // 상품 카드: 이미지 + 찜 버튼, 이름, 할인율/가격, 그리고 카드 전체를 덮는 오버레이
                Box(modifier = Modifier.width(128.dp)) {
                    // Makes the whole image-and-text column one tap target that reports ItemClick
                    // for this product.
                    Column(
                        modifier = Modifier.clickable {
                            product.eventDispatcher.dispatch(HomeEvent.Product.ItemClick(product))
                        },
                    ) {
                        Box(modifier = Modifier.size(128.dp)) {
                            NetworkImage(product.imageUrl, 16.dp, Modifier.fillMaxSize(), ContentScale.Crop)
                            // Read as lifecycle-aware state, so a change in the favorite value
                            // recomposes the card and switches between the filled and outlined
                            // icon.
                            val painter = if (product.isFavorite.collectAsStateWithLifecycle().value) {
                                painterResource(R.drawable.icon_favorite_fill_shadow_p5_24dp)
                            } else {
                                painterResource(R.drawable.icon_favorite_border_shadow_p5_24dp)
                            }
                            // Gives a 40dp touch target in the image's top-end corner. With the
                            // 8dp padding on the image, the drawn icon gets 40 - 16 = 24dp. Its
                            // own clickable takes the tap, so it sends FavoriteClick instead of
                            // the card's ItemClick.
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(Alignment.TopEnd)
                                    .clickable {
                                        product.eventDispatcher.dispatch(HomeEvent.Product.FavoriteClick(product))
                                    },
                            ) {
                                Image(
                                    painter = painter,
                                    contentDescription = "favorite button",
                                    modifier = Modifier.padding(8.dp),
                                )
                            }
                        }
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            // Long names stop at two lines.
                            Text(
                                text = product.name,
                                color = colorResource(R.color.gray_333),
                                maxLines = 2,
                                style = nonScaledStyle(typography.captionRegular),
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The percent label is drawn only for discounted products.
                                // Otherwise the price starts at the row's left edge.
                                if (product.hasDiscount) {
                                    Text(
                                        text = stringResource(R.string.format_percent, product.discountRate),
                                        modifier = Modifier.padding(end = 4.dp),
                                        color = colorResource(R.color.red_500),
                                        style = nonScaledStyle(typography.mediumPrimary),
                                    )
                                }
                                // weight(1f, fill = false) lets the price take only the width it
                                // needs but shrink and ellipsize when space runs out. A long price
                                // on the 128dp card is therefore cut with an ellipsis instead of
                                // pushing the currency sign out of view.
                                Text(
                                    text = stringResource(R.string.format_float_number_with_comma, product.price),
                                    modifier = Modifier.weight(1f, fill = false),
                                    color = colorResource(R.color.gray_333),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = nonScaledStyle(typography.mediumPrimary),
                                )
                                Text(
                                    text = stringResource(R.string.id_157_CurrencySign),
                                    color = colorResource(R.color.gray_333),
                                    style = nonScaledStyle(typography.captionRegular),
                                )
                            }
                        }
                    }
                    // No per-card overlay: the order screens log the panel's impressions at load.
                }
            }
        }
    }
}
