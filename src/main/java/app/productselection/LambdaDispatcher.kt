/*
 * Runs one of many callback bodies through a single Callback type, picking the body by the integer
 * selector given at construction. Each call casts captured and the incoming argument to the types
 * its branch expects, so the selector and the captured object must be paired correctly or the cast
 * throws ClassCastException. Most branches wrap the argument in an ApiResult (Success, Empty or
 * Failure) and pass it to a captured function. Others update an observable on a captured view
 * model, hand back a captured Single, or show a dialog from a captured activity.
 */
package app.productselection

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import app.address.AddressCancelListener
import app.callback.Callback
import bestcategory.BestCategoryItem
import app.products.ProductListViewModel
import app.dialog.DialogButtonListener
import app.event4.FavoriteStatusChanged
import result.ApiResult
import app.address.AddressState
import app.selection.ObservableItem
import telriro.TelriRoViewModel2
import app.util3.setTrue
import app.util3.toggle
import io.reactivex.Single
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.intro.SplashConfigResponse
import kr.zalnobex.me.idus.api.model.main.MessageCountResponse
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity

// Shared callback whose body is chosen by the selector; the captured value is the lambda's owner.
class LambdaDispatcher(
    val selector: Int,
    val captured: Any?,
) : Callback {
    /**
     * The value of this when is the return value of invoke; every branch yields Unit except
     * selector 13.
     */
    override fun invoke(arg0: Any?): Any? = when (selector) {
        // Kind 0 is app.productselection.ProductSelectionState.onSelectionChange.
        1 -> {
            val viewModel = captured as ProductListViewModel
            val event = arg0 as FavoriteStatusChanged
            val targetUuid = event.uuid
            val isFavorite = event.isFavorite
            // Only BestCategoryItem rows are searched, and only the first one whose product uuid
            // equals the event's uuid is changed, so a duplicate uuid further down the list keeps
            // its old state.
            val bestCategoryItem = viewModel.items
                .filterIsInstance<BestCategoryItem>()
                .firstOrNull { it.productItemState.productResponse.uuid == targetUuid }
            // With no matching row the list is left untouched and the event is dropped without
            // error.
            if (bestCategoryItem != null) {
                bestCategoryItem.productItemState.isSelectedObservable.set(isFavorite)
            }
            Unit
        }
        2 -> {
            // Not handled; nothing builds kind 2 (a survey page's back press).
            Unit
        }
        3 -> {
            // In the error branches the argument must be a Throwable; it is wrapped in
            // ApiResult.Failure and the captured function's own return value is discarded.
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
        4 -> {
            // Not handled; nothing builds kind 4 (a selection-state update on an ObservableBoolean change).
            Unit
        }
        5 -> {
            val callback = captured as (Any?) -> Any?
            val items = (arg0 as Item<*>).item
            callback.invoke(ApiResult.Success(items))
            Unit
        }
        6 -> {
            // Not handled; nothing builds kind 6 (a detail view model's content on a Success).
            Unit
        }
        7 -> {
            // Not handled; nothing builds kind 7 (a chatbot status; the search result's is app/ui/compose2/StatusLambda).
            Unit
        }
        8 -> {
            val callback = captured as (Any?) -> Any?
            val items = (arg0 as Item<*>).item
            callback.invoke(ApiResult.Success(items))
            Unit
        }
        9 -> {
            // Not handled; nothing builds kind 9 (an artist list row update on ItemStatusChanged).
            Unit
        }
        10 -> {
            // The argument may be null here; a null Item becomes ApiResult.Empty rather than a
            // failed cast.
            val callback = captured as (Any?) -> Any?
            val item = arg0 as Item<*>?
            if (item != null) {
                callback.invoke(ApiResult.Success(item.item))
            } else {
                callback.invoke(ApiResult.Empty<Any?>())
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
            // The Throwable is cast only to check its type and is then ignored; the branch returns
            // the captured Single itself, so the caller gets that same Single back whatever error
            // arrived.
            val single = captured as Single<*>
            arg0 as Throwable
            single
        }
        14 -> {
            // Not handled (Compose foundation's own text-field scroller clamp, merged in by R8).
            Unit
        }
        15 -> {
            val viewModel = captured as TelriRoViewModel2
            val text = arg0 as String
            // Setting the observable text pushes the received string to anything bound to the view
            // model.
            viewModel.text.set(text)
            Unit
        }
        16 -> {
            // Not handled; nothing builds kind 16 (BrireToActivity's refresh on a Boolean result).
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
            // A response whose current field is null is reported as Empty even though the call
            // succeeded.
            if (response.current != null) {
                callback.invoke(ApiResult.Success(response))
            } else {
                callback.invoke(ApiResult.Empty<Any?>())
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
            val count = (arg0 as MessageCountResponse).count ?: 0
            callback.invoke(ApiResult.Success(count))
            Unit
        }
        23 -> {
            val callback = captured as (Any?) -> Any?
            val number = arg0 as ItemsNumber<*>
            // A null or empty items collection gives Empty; otherwise Success carries the whole
            // ItemsNumber, not just the collection, so three items yield Success(number).
            val items = number.items as Collection<*>?
            if (items != null && !items.isEmpty()) {
                callback.invoke(ApiResult.Success(number))
            } else {
                callback.invoke(ApiResult.Empty<Any?>())
            }
            Unit
        }
        24 -> {
            // Same rule as selector 23: null or empty items give Empty.
            val callback = captured as (Any?) -> Any?
            val number = arg0 as ItemsNumber<*>
            val items = number.items as Collection<*>?
            if (items != null && !items.isEmpty()) {
                callback.invoke(ApiResult.Success(number))
            } else {
                callback.invoke(ApiResult.Empty<Any?>())
            }
            Unit
        }
        25 -> {
            // Not handled (Compose foundation's own context-menu action-mode invalidate, merged in by R8).
            Unit
        }
        26 -> {
            val context: Context = captured as PrilaRenActivity
            val dialogViewModel = arg0 as AddressState
            val isSafetyNumberEnabled = dialogViewModel.expanded
            // When the expanded flag is already set, a notice dialog is shown and the flag stays
            // as it is; the cancel button's listener receives the AddressState.
            if (isSafetyNumberEnabled.get()) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(R.string.notice_safety_number))
                builder.setPositiveButton(context.getString(R.string.use_safety_number), DialogButtonListener(5))
                builder.setNegativeButton(
                    context.getString(R.string.id_ClSafePhoneNumberCancle),
                    AddressCancelListener(5, dialogViewModel)
                )
                builder.create()
                builder.show()
            } else {
                // On the first call the flag is only switched on and no dialog appears; the dialog
                // comes on a later call while it is still set.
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
            // Not handled; nothing builds kind 28 (a survey step's back press).
            Unit
        }
        else -> {
            // Any selector not listed above, including 0 and anything above 28, falls here and is
            // treated as an error callback, so captured must be a function and the argument a
            // Throwable.
            val callback = captured as (Any?) -> Any?
            val error = arg0 as Throwable
            callback.invoke(ApiResult.Failure<Any?>(error))
            Unit
        }
    }
}
