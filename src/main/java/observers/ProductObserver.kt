package observers

import androidx.lifecycle.Observer
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity

/**
 * The option selector's loaded product (OptionSelectorViewModel.state.product): the screen takes the product's
 * name as its title (its layout has no product views).
 */
class ProductObserver(private val activity: OptionSelectorActivity) : Observer<ProductInfoResponse> {

    override fun onChanged(value: ProductInfoResponse) {
        activity.title = value.productName.orEmpty()
    }
}
