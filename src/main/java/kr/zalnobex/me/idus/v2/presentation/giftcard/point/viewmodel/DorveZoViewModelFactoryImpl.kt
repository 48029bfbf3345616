package kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel

import javax.inject.Provider
import kr.zalnobex.me.idus.domain.giftcard.point.GetDorveZoUseCase
import pointargs.DorveZoViewModelArgs

/**
 * The gift card point screen's view-model factory (DorveZoActivity.viewModelFactory): each create
 * takes the use case from [useCaseProvider] and the log service from the screen's arguments.
 */
class DorveZoViewModelFactoryImpl(val useCaseProvider: Provider<GetDorveZoUseCase>) : DorveZoViewModel.Factory {
    override fun create(args: DorveZoViewModelArgs): DorveZoViewModel =
        DorveZoViewModel(useCaseProvider.get(), args.logService)
}
