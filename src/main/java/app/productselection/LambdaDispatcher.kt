package app.productselection

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.address.AddressCancelListener
import app.artist.item.ArtistItemViewModel
import app.artist.list.ArtistListViewModel
import functions.Callback
import bestcategory.BestCategoryItem
import app.products.ProductListViewModel
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModel
import chatbotevent.ChatbotEvent
import app.detail.DetailViewModel
import app.dialog.DialogButtonListener
import app.event4.FavoriteStatusChanged
import app.event4.ItemStatusChanged
import app.formstate.SelectionStateUpdater
import app.listitem.BaseListItem
import result.ApiResult
import app.address.AddressState
import app.scroll.ScrollerPosition
import app.selection.ObservableItem
import app.survey.page.SurveyPageViewModel
import app.survey.step.SurveyStepViewModel
import telriro.TelriRoViewModel2
import app.util3.setTrue
import app.util3.toggle
import io.reactivex.Single
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatus
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotStatusResponse
import kr.zalnobex.me.idus.api.model.intro.SplashConfigResponse
import kr.zalnobex.me.idus.api.model.main.MessageCountResponse
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType

// Shared callback whose body is chosen by the selector; the captured value is the lambda's owner.
class LambdaDispatcher(
    val selector: Int,
    val captured: Any?,
) : Callback {
    /**
     * Each branch casts captured and arg0 to the types its selector expects, so a selector paired
     * with the wrong owner or argument fails with ClassCastException.
     */
    override fun invoke(arg0: Any?): Any? = when (selector) {
        0 -> {
            // Moves the secondary product into the given slot and clears the secondary one
            val state = captured as ProductSelectionState
            val it = arg0 as ObservableItem
            // The secondary value is copied before it is cleared; reversing these two lines would
            // copy null into the slot.
            it.item.set(state.secondarySelector.item.get())
            state.secondarySelector.item.set(null)
            // Toggled rather than set, so each call flips loading and observers see a change
            // either way.
            state.loading.toggle()
            Unit
        }
        1 -> {
            val viewModel = captured as ProductListViewModel
            val event = arg0 as FavoriteStatusChanged
            val targetUuid = event.uuid
            val isFavorite = event.isFavorite
            // Only the first matching item is updated; if none matches the event is ignored.
            val bestCategoryItem = viewModel.items
                .filterIsInstance<BestCategoryItem>()
                .firstOrNull { it.productItemState.productResponse.uuid == targetUuid }
            if (bestCategoryItem != null) {
                bestCategoryItem.productItemState.isSelectedObservable.set(isFavorite)
            }
            Unit
        }
        2 -> {
            val viewModel = captured as SurveyPageViewModel
            arg0 as OnBackPressedCallback
            viewModel.move(MoveType.PREVIOUS)
            Unit
        }
        3 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        4 -> {
            val updater = captured as SelectionStateUpdater
            arg0 as ObservableBoolean
            updater.update()
            Unit
        }
        5 -> {
            val callback = captured as (Any?) -> Any?
            val items = (arg0 as Item<*>).items
            callback.invoke(ApiResult.Success(items))
            Unit
        }
        6 -> {
            val viewModel = captured as DetailViewModel
            val response = arg0 as ApiResult<*>
            if (response is ApiResult.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                (viewModel.uiState.content as ObservableField<Any?>).set(response.data)
            }
            Unit
        }
        7 -> {
            val viewModel = captured as ChatbotViewModel
            val chatbotState = viewModel.chatbotState
            val response = arg0 as ApiResult<*>
            if (response is ApiResult.Success<*>) {
                val statusResponse = response.data as ChatbotStatusResponse
                when (statusResponse.status) {
                    ChatbotStatus.OPEN -> {
                        chatbotState.isOpen.set(true)
                        val message = statusResponse.message
                        viewModel.sendEvent(ChatbotEvent.OpenChat(message ?: ""))
                    }
                    ChatbotStatus.CLOSE -> chatbotState.isOpen.set(false)
                }
            }
            Unit
        }
        8 -> {
            val callback = captured as (Any?) -> Any?
            val items = (arg0 as Item<*>).items
            callback.invoke(ApiResult.Success(items))
            Unit
        }
        9 -> {
            val viewModel = captured as ArtistListViewModel
            val event = arg0 as ItemStatusChanged
            val found = viewModel.items.firstOrNull {
                // Items that are not ArtistItemViewModel never match, so only artist rows can
                // trigger a reload.
                val artist = (it as BaseListItem) as? ArtistItemViewModel
                artist != null && artist.id == event.id
            } as BaseListItem?
            if (found != null) {
                val isActive = event.isActive
                if (isActive != null) {
                    (found as? ArtistItemViewModel)?.isActive?.set(isActive)
                }
                // Without forceReload a reload happens only when the event carries a non-empty
                // message; with it, always.
                if (!event.forceReload) {
                    val message = event.message
                    if (message != null && message.length != 0) {
                        viewModel.reload()
                    }
                } else {
                    viewModel.reload()
                }
            }
            Unit
        }
        10 -> {
            val callback = captured as (Any?) -> Any?
            // A null result is reported as Empty instead of Success.
            val item = arg0 as Item<*>?
            if (item != null) {
                callback.invoke(ApiResult.Success(item.items))
            } else {
                callback.invoke(ApiResult.Empty())
            }
            Unit
        }
        11 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        12 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        13 -> {
            // Returns the captured single itself; the error argument is only type-checked.
            val single = captured as Single<*>
            arg0 as Throwable
            single
        }
        14 -> {
            // Limits the scroll delta so the offset stays between zero and the maximum
            val position = captured as ScrollerPosition
            // Clamps the delta so the offset stays in the range from zero to maximum. With offset
            // 90, maximum 100 and delta 25, delta becomes 10 and offset ends at 100; with offset 5
            // and delta -8, delta becomes -5 and offset ends at 0.
            var delta = arg0 as Float
            val offset = position.offset
            val newOffset = offset.get() + delta
            val maximum = position.maximum
            if (newOffset > maximum.get()) {
                delta = maximum.get() - offset.get()
            } else if (newOffset < 0.0f) {
                delta = -offset.get()
            }
            offset.set(offset.get() + delta)
            // The applied delta is returned, which can be smaller than the one requested.
            delta
        }
        15 -> {
            val viewModel = captured as TelriRoViewModel2
            val text = arg0 as String
            viewModel.inputText.set(text)
            Unit
        }
        16 -> {
            val activity = captured as BrireToActivity
            arg0 as Boolean
            activity.refresh()
            Unit
        }
        17 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        18 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        19 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        20 -> {
            val callback = captured as (Any?) -> Any?
            val response = arg0 as SplashConfigResponse
            // Success carries the whole response, but only when its data is non-null; otherwise
            // Empty.
            if (response.data != null) {
                callback.invoke(ApiResult.Success(response))
            } else {
                callback.invoke(ApiResult.Empty())
            }
            Unit
        }
        21 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        22 -> {
            val callback = captured as (Any?) -> Any?
            // A missing count is reported as zero, so callers always receive a number.
            val count = (arg0 as MessageCountResponse).count ?: 0
            callback.invoke(ApiResult.Success(count))
            Unit
        }
        23 -> {
            val callback = captured as (Any?) -> Any?
            val number = arg0 as ItemsNumber<*>
            // A null or empty item collection is reported as Empty instead of Success.
            val items = number.items as Collection<*>?
            if (items != null && !items.isEmpty()) {
                callback.invoke(ApiResult.Success(number))
            } else {
                callback.invoke(ApiResult.Empty())
            }
            Unit
        }
        24 -> {
            val callback = captured as (Any?) -> Any?
            val number = arg0 as ItemsNumber<*>
            val items = number.items as Collection<*>?
            if (items != null && !items.isEmpty()) {
                callback.invoke(ApiResult.Success(number))
            } else {
                callback.invoke(ApiResult.Empty())
            }
            Unit
        }
        25 -> {
            val actionMode = (captured as androidx.compose.foundation.text.contextmenu.internal.a_2).h
            actionMode?.invalidate()
            Unit
        }
        26 -> {
            val context: Context = captured as PrilaRenActivity
            val dialogViewModel = arg0 as AddressState
            val isSafetyNumberEnabled = dialogViewModel.expanded
            // When safety numbers are already enabled the user is asked to confirm; otherwise the
            // flag is simply turned on with no dialog.
            if (isSafetyNumberEnabled.get()) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(R.string.notice_safety_number))
                builder.setPositiveButton(context.getString(R.string.use_safety_number), DialogButtonListener(5))
                builder.setNegativeButton(
                    context.getString(R.string.id_ClSafePhoneNumberCancle),
                    AddressCancelListener(5, dialogViewModel)
                )
                // The builder creates a dialog here and another when show is called; only the
                // shown one is displayed.
                builder.create()
                builder.show()
            } else {
                isSafetyNumberEnabled.setTrue()
            }
            Unit
        }
        27 -> {
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        28 -> {
            val viewModel = captured as SurveyStepViewModel
            arg0 as OnBackPressedCallback
            viewModel.move(MoveType.PREVIOUS)
            Unit
        }
        else -> {
            // Any selector not listed above is treated as an error for a ResponseCallback.
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
    }
}
