/*
 * Renders a coupon option card from a CouponCardItem. OptionCard draws a rounded, bordered box
 * holding the title, a DetailLabelRow and, when the item has order buttons, an OrderButtonsList.
 * DetailLabelRow lays out an 80dp tile with the zone name beside a column with the floor name, the
 * seat and the quantity. Text styles come from LocalAppTypography and colours from resources.
 * Button clicks pass straight through to the caller's onButtonClick.
 */
package app.coupon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.LocalAppTypography
import kr.zalnobex.me.idus.R
import order.button.OrderButtonsList

/**
 * Holds no state and only lays out the strings it is given; quantityText gets a "/ " prefix here,
 * so "2" shows as "/ 2".
 */
@Composable
fun DetailLabelRow(
    zoneName: String,
    floorName: String,
    seatName: String,
    quantityText: String,
) {
    // Read once and shared by the three styled labels below.
    val typography = LocalAppTypography.current

    // Vertical centring keeps the 80dp tile level with the text column when the floor name wraps
    // to two lines.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Bordered 80dp tile
        Surface(
            modifier = Modifier.size(80.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(0.5.dp, colorResource(R.color.gray_d9)),
        ) {
            // Uses Text defaults, with no style, colour or line limit, unlike the labels in the
            // column.
            Text(text = zoneName)
        }

        // Keeps 4dp between the floor label and the seat row, with both aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Floor label
            Text(
                text = floorName,
                color = colorResource(R.color.gray_333),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.nameStyle,
            )

            // Puts the seat and quantity on one line; neither label sets maxLines or overflow.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Seat label
                Text(
                    text = seatName,
                    color = colorResource(R.color.gray_333),
                    style = typography.valueStyle,
                )

                // Quantity
                Text(
                    text = "/ $quantityText",
                    color = colorResource(R.color.gray_999),
                    style = typography.captionStyle,
                )
            }
        }
    }
}

/**
 * modifier has no default, so the caller sets size and outer spacing; the box then adds clip,
 * background and border on top of it.
 */
@Composable
fun OptionCard(
    item: CouponCardItem,
    modifier: Modifier,
    onButtonClick: (Any?) -> Unit,
) {
    val typography = LocalAppTypography.current

    // The clip comes before the rectangular background, so the fill takes the 12dp rounded
    // corners, and the border uses the same shape to follow that outline.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(e3.w_2.c, RectangleShape)
            .border(1.dp, colorResource(R.color.gray_e1), RoundedCornerShape(12.dp)),
    ) {
        // Pads 12dp on three sides and 20dp at the bottom, with 10dp between the title, the detail
        // row and the buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                color = colorResource(R.color.gray_333),
                style = typography.titleStyle,
            )

            // The item's four strings pass through unchanged; the row adds the quantity prefix.
            DetailLabelRow(
                zoneName = item.zoneName,
                floorName = item.floorName,
                seatName = item.seatName,
                quantityText = item.quantityText,
            )

            // Buttons are only shown when there are any
            val buttonData = item.buttonData
            // The local copy lets the null check smart-cast; a null holder and a null or empty
            // orderButtons list both skip the list, so spacedBy adds no trailing 10dp gap.
            if (buttonData != null && !buttonData.orderButtons.isNullOrEmpty()) {
                // The whole buttonData holder is passed on, and the click argument's value comes
                // from OrderButtonsList.
                OrderButtonsList(
                    buttonItems = buttonData,
                    onButtonClick = onButtonClick,
                )
            }
        }
    }
}
