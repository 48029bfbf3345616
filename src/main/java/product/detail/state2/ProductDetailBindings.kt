/*
 * Groups the product detail screen's observable bind values, each holding its starting state until
 * screen code sets it.
 */
package product.detail.state2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.productdetail.BundleDiscountBannerItemViewModel
import kr.zalnobex.me.idus.api.model.loyalty.LoyalType
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class ProductDetailBindings
{
    // Starts at SUCCESS with loading false. enabled and visibleD start true, and every other flag
    // starts false.
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.SUCCESS)
    val loading = ObservableBoolean(false)
    val visibleA = ObservableBoolean(false)
    val visibleB = ObservableBoolean(false)
    val visibleC = ObservableBoolean(false)
    val enabled = ObservableBoolean(true)
    val messageText = ObservableField<CharSequence>("")
    val visibleD = ObservableBoolean(true)
    val flagI = ObservableBoolean(false)
    val flagJ = ObservableBoolean(false)
    val flagK = ObservableBoolean(false)
    val flagL = ObservableBoolean(false)
    val flagM = ObservableBoolean(false)
    val titleText = ObservableField<String>("")
    val subtitleText = ObservableField<String>("")
    val flagP = ObservableBoolean(false)
    val flagQ = ObservableBoolean(false)
    // Numeric values start at zero and texts start empty.
    val quantity = ObservableInt(0)
    val rating = ObservableDouble(0.0)
    // Holds no value until set, so bindings that read it see null at first.
    val selectedOption = ObservableField<BundleDiscountBannerItemViewModel>()
    val flagU = ObservableBoolean(false)
    val flagV = ObservableBoolean(false)
    val flagW = ObservableBoolean(false)
    val loyaltyText = ObservableField<String>("")
    // Starts at UNKNOWN rather than null.
    val loyalType = ObservableField(LoyalType.UNKNOWN)
    val flagZ = ObservableBoolean(false)
}
