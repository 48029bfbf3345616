/*
 * Builds a product card in Jetpack Compose from a ProductItemState. ProductItem stacks
 * ProductThumbnail, an optional coupon strip, an optional similar-product header and ProductInfo
 * inside one clickable column. ProductInfo lays out text rows, hands the price area to PriceRow
 * through state.thumbnailState, and passes each badge to BadgeItem inside wrapping FlowRows. Click
 * lambdas are wrapped in remember keyed on the state object, so the same lambda is reused until a
 * different state instance arrives. The state is only read here; the only outward calls are
 * postBuyClick and postItemClick.
 */
@file:JvmName("ProductBadgesKt")

package ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.badge2.BadgeItem as ProductBadge
import app.promo.Badge
import app.promo.ChipBadge
import badgeview.MembershipBadge
import modifier.appClickable
import image.NetworkImage
import image.RoundedImage
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeDisplayType
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeColorScheme
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeSize
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeType
import app.compose.state.rememberObservableBoolean
import app.profile.ProfileSummary
import app.product.ui.ProductItemState
import textstyle.parseColorOrDefault
import textstyle.resolveTextStyle
import theme.LocalAppColors
import java.text.NumberFormat
import java.util.Locale

/**
 * Draws a 20dp full-width orange strip with a white single-line label centered in it; ProductItem
 * shows it directly under the thumbnail when isRecommended is true.
 */
@Composable
fun CouponAvailableText() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(colorResource(R.color.orange_500), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.coupon_available),
            color = Color.White,
            maxLines = 1,
            style = resolveTextStyle(LocalAppColors.current.couponText)
        )
    }
}

/**
 * Branches are tested top to bottom and the first match wins. A MEMBERSHIP badge with an empty
 * label draws nothing and does not fall through. An IMAGE badge with a null or empty imageUrl does
 * fall through to the text branch, where it lands in the Rectangle case. Any other badge with an
 * empty label draws nothing at all.
 */
@Composable
fun BadgeItem(badge: ProductBadge) {
    val text = badge.label

    when {
        badge.displayType == BadgeDisplayType.MEMBERSHIP -> {
            if (text.isNotEmpty()) {
                // A null textColor gives white text; otherwise the string goes to
                // parseColorOrDefault with white as the default.
                val textColor = badge.textColor
                MembershipBadge(
                    badge.label,
                    if (textColor != null) parseColorOrDefault(Color.White, textColor) else Color.White,
                    null
                )
            }
        }
        badge.displayType == BadgeDisplayType.IMAGE && !badge.imageUrl.isNullOrEmpty() -> {
            RoundedImage(
                url = badge.imageUrl,
                cornerRadius = 2.dp,
                modifier = Modifier.height(18.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        text.isNotEmpty() -> {
            // Both vals are declared without a value; Kotlin accepts this because every branch
            // that reads them assigns them first, while the null branch never touches them.
            val shape: BadgeType
            val colorScheme: BadgeColorScheme
            when (badge.displayType) {
                // With no displayType, the whole badge goes to ChipBadge and badge.type is not
                // consulted.
                null -> {
                    ChipBadge(badge = badge)
                }
                BadgeDisplayType.ROUND -> {
                    shape = BadgeType.Round
                    // PRODUCT maps to Orange50, CONTENT to GrayF5, and any other type, null
                    // included, to White. For example, ROUND with CONTENT gives a round GrayF5
                    // badge.
                    colorScheme = when (badge.type) {
                        kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType.PRODUCT -> {
                            BadgeColorScheme.Orange50
                        }
                        kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType.CONTENT -> {
                            BadgeColorScheme.GrayF5
                        }
                        else -> {
                            BadgeColorScheme.White
                        }
                    }
                    Badge(
                        text = badge.label,
                        type = shape,
                        size = BadgeSize.Medium,
                        colorScheme = colorScheme,
                        isBold = true
                    )
                }
                else -> {
                    // Same color mapping as the ROUND case, with a rectangular shape. For example,
                    // an IMAGE badge whose URL is empty and whose type is PRODUCT ends up as an
                    // Orange50 rectangle.
                    shape = BadgeType.Rectangle
                    colorScheme = when (badge.type) {
                        kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType.PRODUCT -> {
                            BadgeColorScheme.Orange50
                        }
                        kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType.CONTENT -> {
                            BadgeColorScheme.GrayF5
                        }
                        else -> {
                            BadgeColorScheme.White
                        }
                    }
                    Badge(
                        text = badge.label,
                        type = shape,
                        size = BadgeSize.Medium,
                        colorScheme = colorScheme,
                        isBold = true
                    )
                }
            }
        }
    }
}

/**
 * Reads two observables through rememberObservableBoolean and lays out the card parts in a fixed
 * order. The whole column reports postBuyClick, while the optional header reports postItemClick.
 */
@Composable
fun ProductItem(
    state: ProductItemState,
    modifier: Modifier
) {
    val selectObservable = rememberObservableBoolean(state.isSelectedObservable)
    val isIgnored = rememberObservableBoolean(state.isImageOnly)
    // Keyed on state, so the clickable modifier gets the same lambda across recompositions until
    // the state instance changes.
    val onItemClick = remember(state) {
        {
            state.postBuyClick()
        }
    }
    Column(
        modifier = modifier.appClickable(onClick = onItemClick),
        verticalArrangement = Arrangement.Top
    ) {
        ProductThumbnail(thumbnailState = state, isFavoriteSelected = selectObservable)
        // Only an exact true shows the coupon strip.
        if (state.isRecommended == true) {
            CouponAvailableText()
        }
        // The header is built only when isEvent is true, and its click is remembered separately on
        // the same key.
        state.isEvent.takeIf { it == true }?.let {
            val onClick = remember(state) {
                {
                    state.postItemClick()
                }
            }
            SimilarProductHeader(onClick)
        }
        // When the image-only flag is true, the text area is dropped and the card ends after the
        // thumbnail and any strips.
        if (!isIgnored) {
            ProductInfo(state)
        }
    }
}

/**
 * Renders a 10dp-padded column whose sections keep a fixed order. Each optional section carries
 * its own leading Spacer, so a hidden section leaves no gap behind.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductInfo(
    state: ProductItemState
) {
    val colors = LocalAppColors.current
    val priceColor = colorResource(R.color.red_500)
    val titleColor = colorResource(R.color.gray_333)
    val brandColor = colorResource(R.color.gray_999)
    val descColor = colorResource(R.color.gray_666)

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The stock line appears only when isCouponAvailable is true, and it shows stock through
        // toString.
        val noStock = state.isCouponAvailable
        val reviewSummary = state.reviewSummary
        // hasReviews gates both the rating row and the review-label row below.
        val hasReviews = reviewSummary.enabled
        if (noStock) {
            Text(
                text = state.stock.toString(),
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resolveTextStyle(colors.highlightText)
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the brand name the space the ad icon leaves, so a long name is
            // ellipsized instead of pushing the icon off the row.
            Text(
                text = state.brandName,
                modifier = Modifier.weight(1f),
                color = brandColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resolveTextStyle(colors.captionText)
            )
            // The icon appears only for isGift, and tapping it calls the same postBuyClick as the
            // card itself.
            if (state.isGift) {
                val onAdClick = remember(state) {
                    {
                        state.postBuyClick()
                    }
                }
                Icon(
                    painter = painterResource(R.drawable.ic_ad),
                    contentDescription = null,
                    modifier = Modifier.appClickable(onClick = onAdClick),
                    tint = Color.Unspecified
                )
            }
        }
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = state.title,
            color = titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = resolveTextStyle(colors.titleText)
        )
        // Shows descriptionText in the red price color, but only when isAdult is true.
        if (state.isAdult) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = state.descriptionText.toString(),
                color = priceColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resolveTextStyle(colors.captionText)
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        // The price area reads state.thumbnailState as its ProfileSummary, and only the digit
        // style is overridden.
        PriceRow(
            profileSummary = state.thumbnailState,
            digitStyle = resolveTextStyle(colors.bodyText)
        )
        if (state.hasBadges) {
            Spacer(modifier = Modifier.height(8.dp))
            // Badges wrap onto new lines, with 4dp between items in both directions.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                state.badges.forEach { BadgeItem(it) }
            }
        }
        if (hasReviews) {
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_icon_start_full_12),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = colorResource(R.color.yellow_500)
                )
                // The star is always shown inside this row, the rating number only when hasRating
                // is true, and the count always.
                if (state.hasRating) {
                    Text(
                        text = state.rating.toString(),
                        color = descColor,
                        style = resolveTextStyle(colors.ratingText)
                    )
                }
                // Locale.US fixes comma grouping whatever the device locale is. A count of 1234
                // becomes 1234.0, formats as "1,234" and is shown as "(1,234)".
                val reviewCount = NumberFormat.getInstance(Locale.US).format(reviewSummary.count.toDouble())
                Text(
                    text = "($reviewCount)",
                    color = brandColor,
                    style = resolveTextStyle(colors.unitText)
                )
            }
        }
        // This row appears only when reviews are enabled and selected is false. A null label falls
        // back to an empty string.
        if (hasReviews && !reviewSummary.selected) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Badge(
                    text = stringResource(R.string.review_text),
                    type = BadgeType.Round,
                    size = BadgeSize.Small,
                    colorScheme = BadgeColorScheme.GrayF5,
                    isBold = false
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Using fill = false lets the label shrink and ellipsize when it is long without
                // stretching across the row when it is short.
                Text(
                    text = reviewSummary.label ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = descColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = resolveTextStyle(colors.captionText)
                )
            }
        }
    }
}

/**
 * Layers overlays over a square image inside one Box, where later children draw on top. The order
 * sets which overlay covers another. The shop image is drawn after the rank box, so it covers the
 * rank when both are present. The favorite button comes last, so it stays above both dimming
 * layers and can still be tapped.
 */
@Composable
fun ProductThumbnail(
    thumbnailState: ProductItemState,
    isFavoriteSelected: Boolean
) {
    val descriptionContents = thumbnailState.shopName
    val productType = thumbnailState.saleState

    val colors = LocalAppColors.current
    Box(modifier = Modifier.fillMaxWidth()) {
        NetworkImage(
            url = thumbnailState.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        )
        // A non-null tagText is used as the URL of a 50dp bordered image at the bottom-right
        // corner. The ribbon is moved up 5dp so it overlaps the image's top edge.
        thumbnailState.tagText?.let { sellerImageUrl ->
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 4.dp)
                    .border(1.5.dp, Color.White, RoundedCornerShape(8.dp))
            ) {
                RoundedImage(
                    url = sellerImageUrl,
                    cornerRadius = 8.dp,
                    modifier = Modifier.size(50.dp)
                )
                Icon(
                    painter = painterResource(R.drawable.img_ribbon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-5).dp),
                    tint = Color.Unspecified
                )
            }
        }
        if (thumbnailState.isBest == true) {
            val rankIndex = thumbnailState.position
            // The first three ranks get the highlight color; the shown rank is one-based
            val rankColor = if (rankIndex < 3) {
                colorResource(R.color.orange_500)
            } else {
                colorResource(R.color.color_111111)
            }
            // Trace: position 0 draws "1" on orange, and position 3 draws "4" on the dark color.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(26.dp)
                    .background(rankColor, RoundedCornerShape(bottomEnd = 6.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = (rankIndex + 1).toString(),
                    color = Color.White,
                    style = resolveTextStyle(colors.rankText)
                )
            }
        }
        // A non-empty shopName is loaded as a 48dp image at the same top-start spot as the rank
        // box.
        if (descriptionContents.isNotEmpty()) {
            RoundedImage(
                url = descriptionContents,
                cornerRadius = 2.dp,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(48.dp)
            )
        }
        // matchParentSize covers the square image without affecting how the Box is measured; the
        // gift overlay shows a fixed string.
        if (thumbnailState.isGift) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colorResource(R.color.color_66000000), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.id_319_NoProduct),
                    color = Color.White,
                    style = resolveTextStyle(colors.bodyText)
                )
            }
        }
        // Any state other than ACTIVE dims the image and shows detailUrl as the text. The isGift
        // check keeps the two dimming layers from stacking.
        if (productType != ProductState.ACTIVE && !thumbnailState.isGift) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colorResource(R.color.color_66000000), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = thumbnailState.detailUrl,
                    color = Color.White,
                    style = resolveTextStyle(colors.bodyText)
                )
            }
        }
        // The raw value goes straight to the Color constructor, which reads it as a packed ARGB
        // value. The text is labelsDescription through toString.
        if (thumbnailState.isBackgroundShown) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .height(20.dp)
                    .background(Color(thumbnailState.backgroundColorRes), RectangleShape)
                    .padding(horizontal = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = thumbnailState.labelsDescription.toString(),
                    color = Color.White,
                    style = resolveTextStyle(colors.captionText)
                )
            }
        }
        // The 40dp box is the touch target around a 28dp icon. The filled or outlined icon follows
        // isFavoriteSelected, and a tap calls postItemClick.
        if (thumbnailState.isImageShown) {
            val onFavoriteClick = remember(thumbnailState) {
                {
                    thumbnailState.postItemClick()
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(40.dp)
                    .appClickable(onClick = onFavoriteClick),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(
                        if (isFavoriteSelected) {
                            R.drawable.icon_favorite_fill_shadow_p5_24dp
                        } else {
                            R.drawable.icon_favorite_border_shadow_p5_24dp
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Renders up to three parts in order. The main line holds an optional percentage, the formatted
 * amount and the currency unit. An optional rankText notice follows, then an optional line with a
 * second amount and badges. The default styles read LocalAppColors at the call site.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PriceRow(
    profileSummary: ProfileSummary,
    modifier: Modifier = Modifier,
    digitStyle: TextStyle,
    unitStyle: TextStyle = resolveTextStyle(LocalAppColors.current.priceText),
    unitDiscountEnableStyle: TextStyle = resolveTextStyle(LocalAppColors.current.unitText)
) {
    val discountInfo = profileSummary.rankText
    val isDiscountEnable = profileSummary.hasBadges
    val isDiscountRateEnable = profileSummary.joinedAt

    val colors = LocalAppColors.current
    val discountColor = colorResource(R.color.red_500)
    val priceColor = colorResource(R.color.gray_333)
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The percentage appears only for a positive rank, and it shows nickname with "%"
            // appended. For example, nickname "20" shows "20%" followed by a 4dp gap.
            if (profileSummary.rank > 0) {
                Text(
                    text = profileSummary.nickname + "%",
                    color = discountColor,
                    style = digitStyle
                )
                Spacer(Modifier.width(4.dp))
            }
            // US grouping turns 12000 into "12,000", and the currency unit string follows in a
            // separate Text so it can use its own style.
            Text(
                text = NumberFormat.getInstance(Locale.US).format(profileSummary.memberSerial),
                color = priceColor,
                style = unitStyle
            )
            Text(
                text = stringResource(R.string.currency_unit),
                color = priceColor,
                style = unitDiscountEnableStyle
            )
        }

        // An empty rankText skips both the text and its 6dp spacer.
        if (discountInfo.isNotEmpty()) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = discountInfo,
                color = discountColor,
                style = resolveTextStyle(colors.noticeText)
            )
        }

        // The line is shown if either part has content. For example, joinedAt 0 with hasBadges
        // true shows only the badges, with no amount and no trailing gap.
        if (isDiscountRateEnable > 0L || isDiscountEnable) {
            Spacer(modifier = Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (isDiscountRateEnable > 0L) {
                    Text(
                        text = NumberFormat.getInstance(Locale.US).format(isDiscountRateEnable),
                        color = discountColor,
                        style = resolveTextStyle(colors.priceText)
                    )
                    Text(
                        text = stringResource(R.string.currency_unit),
                        color = discountColor,
                        style = resolveTextStyle(colors.unitText)
                    )
                    Spacer(Modifier.width(4.dp))
                }

                if (isDiscountEnable) {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // These badges come from the ProfileSummary, not from the ProductItemState
                        // list that ProductInfo renders.
                        profileSummary.badges.forEach { BadgeItem(it) }
                    }
                }
            }
        }
    }
}

/**
 * Draws a 32dp outlined button with an icon and a label. The modifier order shapes it: horizontal
 * padding before fillMaxWidth insets it 10dp on each side, and top padding before height adds a
 * 6dp gap above. Clipping before appClickable keeps the press feedback inside the rounded corners.
 */
@Composable
fun SimilarProductHeader(
    onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(2.dp)
    // A new wrapper is made only when the onClick instance changes. ProductItem already remembers
    // its lambda on state, so this stays stable across recompositions.
    val onHeaderClick = remember(onClick) {
        {
            onClick()
        }
    }
    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .fillMaxWidth()
            .padding(top = 6.dp)
            .height(32.dp)
            .background(Color.White, shape)
            .clip(shape)
            .border(1.dp, colorResource(R.color.gray_d9), shape)
            .appClickable(onClick = onHeaderClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.similar_p5),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp),
            tint = colorResource(R.color.gray_666)
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = stringResource(R.string.similar_product),
            color = colorResource(R.color.gray_666),
            style = resolveTextStyle(colors.buttonText)
        )
    }
}
