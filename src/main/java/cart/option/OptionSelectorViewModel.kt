package cart.option

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import price.DiscountPriceState
import app.event3.BaseEventViewModel
import app.optionevent.OptionSelectorEvent
import app.product.option.AddOptionAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.cart.option.model.OptionType
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider
import recommendation.engraving.StateHolder
import option.OptionSelectorState

class OptionSelectorViewModel @AssistedInject constructor(
    @Assisted("quantityLimit") val quantityLimit: Int,
    @Assisted("productCartUuid") val productCartUuid: String,
    @Assisted("productUuid") val productUuid: String,
    @Assisted("title") val title: String?,
    @Assisted("initialQuantity") initialQuantity: Int,
    @Assisted val optionType: OptionType,
    @Assisted val logService: AddOptionAction,
    val useCase: DiscountPriceState,
    val stringProvider: OptionSelectorStringProvider
) : BaseEventViewModel() {

    /**
     * The holder is built with 7; its secondary slot holds the quantity and its tertiary slot the
     * button label.
     */
    val stateHolder = StateHolder(7)

    var options: ArrayList<OptionSelectorState>? = null

    var selectedIndex: Int = 0

    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.LOADING)

    /**
     * A limit of exactly 1 marks single quantity; 0 or larger limits do not.
     */
    val isSingleQuantity = quantityLimit == 1

    /**
     * Add mode always starts at quantity 1; edit mode starts from initialQuantity, which is not
     * checked against quantityLimit.
     */
    init {
        (stateHolder.secondary as ObservableInt).set(
            if (optionType == OptionType.Add) 1 else initialQuantity)

        (stateHolder.tertiary as ObservableField<String>).set(
            if (optionType == OptionType.Add) {
                // Add mode labels the confirm button as adding to cart; edit mode labels it as
                // finishing the edit.
                stringProvider.resolveCode(OptionSelectorStringProvider.Code.ADD_CART)
            } else {
                stringProvider.resolveCode(OptionSelectorStringProvider.Code.DONE_EDIT)
            }
        )
    }

    /**
     * Publishes [error] on the error stream; with [finish] the selector is also told to close,
     * otherwise it stays open so the user can retry.
     */
    fun showError(error: Throwable, finish: Boolean, showDialog: Boolean = false) {
        handleError(error, showDialog)
        if (finish) {
            emit(OptionSelectorEvent.OnFinish)
        }
    }

    /**
     * Named assisted keys keep the three String and two Int parameters apart; names here must
     * match the constructor exactly.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("quantityLimit") quantityLimit: Int,
            @Assisted("productCartUuid") productCartUuid: String,
            @Assisted("productUuid") productUuid: String,
            @Assisted("title") title: String?,
            @Assisted("initialQuantity") initialQuantity: Int,
            @Assisted optionType: OptionType,
            @Assisted logService: AddOptionAction
        ): OptionSelectorViewModel
    }
}
