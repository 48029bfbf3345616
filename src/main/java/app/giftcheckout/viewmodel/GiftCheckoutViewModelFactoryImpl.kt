package app.giftcheckout.viewmodel

import app.cart2.OrderLogInfo
import javax.inject.Provider
import giftcheckout.GiftCheckoutArgs
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.zalnobex.me.idus.presentation.gift.checkout.log.GiftCheckoutLogService
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider
import kr.zalnobex.me.idus.presentation.gift.checkout.viewmodel.GiftCheckoutViewModel
import recommendation.engraving.StateHolder

/**
 * Creates the gift checkout view model from the screen's values and the dependencies that the
 * generated GiftCheckoutInjector packs into [dependencies]: primary the string provider's
 * provider, secondary the use cases, tertiary the analytics provider. The providers are asked on
 * each create.
 */
class GiftCheckoutViewModelFactoryImpl(private val dependencies: StateHolder) : GiftCheckoutViewModel.Factory {

    override fun create(
        orderInfo: GiftCheckoutArgs,
        logInfo: OrderLogInfo?,
        orderId: String?,
        logService: GiftCheckoutLogService,
    ): GiftCheckoutViewModel =
        GiftCheckoutViewModel(
            orderInfo,
            logInfo,
            orderId,
            (dependencies.primary as Provider<*>).get() as GiftCheckoutStringProvider,
            dependencies.secondary as GiftCheckoutUseCases,
            (dependencies.tertiary as Provider<*>).get() as AnalyticsUtil,
            logService,
        )
}
