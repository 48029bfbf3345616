package orderchange

import app.home.survey.ObjectHolder
import app.inject.Provider
import app.login.holder.ApiHolderLogin
import app.login.holder.ApiHolderLoginCopy
import com.google.android.gms.internal.ads.xc0_2
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import kr.zalnobex.me.idus.presentation.order.refund.viewmodel.OrderRefundViewModel
import order.refund.OrderRefundViewModel as OrderRefundTracker
import refund.OrderRefundUseCases

/**
 * The refund screen's view model factory, as app.injection.OrderRefundActivityInjector builds it (handed out itself
 * through CachingProvider kind 2): [providers] holds, a, the provider of the screen's string provider
 * (context.ActivityContextProvider kind 0) and, b, the provider of the use-case pair (SwitchingProvider kind 1:
 * an ObjectHolder of the refund-information and refund-request holders of the order API).
 */
class OrderChangeViewModelProvider(private val providers: xc0_2) : OrderRefundViewModel.Factory {

    override fun create(orderSummary: InfoOrderSummary, logService: OrderRefundTracker): OrderRefundViewModel {
        val useCases = (providers.b as Provider<*>).get() as ObjectHolder
        return OrderRefundViewModel(
            logService,
            (providers.a as Provider<*>).get() as OrderChangeStringProvider,
            OrderRefundUseCases(useCases.first as ApiHolderLogin, useCases.second as ApiHolderLoginCopy),
            orderSummary
        )
    }
}
