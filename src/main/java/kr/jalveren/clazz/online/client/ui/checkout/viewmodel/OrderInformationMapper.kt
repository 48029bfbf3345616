/*
 * Turns a list of order items into the content for the order information view model: a combined
 * title, a button label and one sales detail row per item. Prices, bullet-pointed descriptions and
 * low-resolution image URLs are built with the view model's resources, and missing values become
 * empty strings. The list must not be empty, since the first item supplies the title and is the
 * row marked as first.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import app.model.resizeImageUrl
import kr.jalveren.clazz.online.client.api.model.checkout.OrderInformation
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.R
import salesdetail.SalesDetailItem

class OrderInformationMapper(
    private val viewModel: OrderInformationViewModel,
    private val buttonTitle: String?
) : ((List<OrderInformation>) -> OrderInformationViewModel.Content) {

    override fun invoke(data: List<OrderInformation>): OrderInformationViewModel.Content {
        val size = data.size
        var title = data[0].name
        val res = viewModel.resources

        // With three items and a named first item, the title is format_more_count filled with that
        // name and 2; an unnamed first item gives format_count filled with 3 instead.
        if (size > 1) {
            val sb = StringBuilder()

            title = if (title.isNullOrEmpty()) {
                sb.append(res.getString(R.string.format_count))
                String.format(sb.toString(), size)
            } else {
                sb.append(res.getString(R.string.format_more_count))
                String.format(sb.toString(), title, size - 1)
            }
        }

        val buttonTitle = buttonTitle ?: ""

        val listSalesDetail = data.map {
            val imageUrl = it.imageUrl.resizeImageUrl(ImageResolution.LOW)

            // Each description gets the bullet prefix and a trailing newline, and trim drops the
            // last newline, so two descriptions yield two bulleted lines.
            val descriptions = it.descriptions?.let {
                val descriptionsSb = StringBuilder()
                val prefix = res.getString(R.string.symbol_bullet)
                it.forEach { descriptionsSb.append("$prefix$it\n") }
                descriptionsSb.trim().toString()
            } ?: ""

            val productName = it.name

            val salePrice = it.priceSale?.let {
                val priceSb = StringBuilder()
                priceSb.append(res.getString(R.string.format_price_and_currency_unit))
                String.format(priceSb.toString(), it)
            } ?: ""

            val deliveryPrice = it.priceDelivery?.let {
                when {
                    // Zero or negative delivery prices show the free-delivery text instead of an
                    // amount.
                    it <= 0f -> res.getString(R.string.id_deliveryFree)
                    else -> {
                        val priceSb = StringBuilder()
                        priceSb.append(res.getString(R.string.format_price_and_currency_unit))
                        String.format(priceSb.toString(), it)
                    }
                }
            } ?: ""

            SalesDetailItem(
                imageUrl = imageUrl ?: "",
                productName = productName,
                salePrice =  salePrice,
                productDescription = descriptions,
                deliveryPrice = deliveryPrice)
        }

        listSalesDetail[0].isFirst = true

        return OrderInformationViewModel.Content(
            title = title,
            buttonTitle = buttonTitle,
            salesDetail = listSalesDetail.toMutableList()
        )
    }
}
