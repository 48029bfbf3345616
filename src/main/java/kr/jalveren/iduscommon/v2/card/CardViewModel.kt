/*
 * Loads the signed-in user's cards, wraps each in a CardItem with a divider flag, and publishes
 * the list both to LiveData and to a shared ItemAdapter. Taps on cards whose isUse is "0" become a
 * one-shot CardEvent. The Rx subscription is held in a CompositeDisposable that is released when
 * the ViewModel is cleared.
 */
package kr.jalveren.iduscommon.v2.card

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.card.CardResponse
import kr.jalveren.iduscommon.v2.ui.common.adapters.ItemAdapter
import kr.zalnobex.me.idus.R
import event.CardEvent
import listener.ItemClickListener
import app.logging2.AppLog as ErrorLogger
import network.CardApi
import session.UserSession
import viewmodel.BaseViewModel

class CardViewModel(val apis: CardApi) : BaseViewModel() {
    val compositeDisposable = CompositeDisposable()
    val items = MutableLiveData<List<CardItem>?>()
    val emptyState = MutableLiveData<Boolean>()
    val adapter = ItemAdapter(
        ItemAdapter.Config(R.layout.layout_card_item, 7, 60, object: ItemClickListener{
            override fun onItemClick(data: Any) {
                (data as? CardResponse)?.run {
                    // Only inactive cards (isUse "0") raise an event; other taps and
                    // non-CardResponse data are ignored.
                    if (isUse == "0"){
                        sendEvent(CardEvent.InactiveCardClicked)
                    }
                }
            }

        }),
        DiffCallback()
    )

    class DiffCallback : DiffUtil.ItemCallback<CardItem>() {
        override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
            // Identity is the card's idx; contents are compared with CardItem's equals.
            return oldItem.cardResponse.idx == newItem.cardResponse.idx
        }

        override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
            return oldItem == newItem
        }
    }

    fun load() {
        compositeDisposable.add(
            apis.getCards(userId = UserSession.instance.userInfo?.userId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val cards = response.items

                        // The last card gets no divider: with 3 cards, indices 0 and 1 show one
                        // and index 2 does not.
                        val listItem = cards?.mapIndexed { index, repoVM ->
                            CardItem(
                                cardResponse = repoVM,
                                showDivider = cards.size - 1 != index
                            )
                        }

                        // A null or empty list counts as empty. On a failed request neither the
                        // LiveData nor the adapter changes, since errors only go to the logger.
                        emptyState.setValue(listItem == null || (listItem?.isEmpty() ?: true))
                        items.setValue(listItem)
                        adapter.items.submitList(items.value, null)
                    },
                    ErrorLogger::logError
                )
        )
    }

    /** Loads the user's saved cards ([load]). */
    fun loadCard() = load()

    /** The card list's one-shot events (an inactive card's tap: CardEvent.InactiveCardClicked), as [viewEvents]. */
    val event get() = viewEvents

    /**
     * Disposes any in-flight card request.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
