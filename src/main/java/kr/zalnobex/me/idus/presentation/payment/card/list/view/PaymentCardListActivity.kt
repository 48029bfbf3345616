/*
 * Shows the payment card list and keeps it in step with a PaymentCardListViewModel, which is built
 * on first use from the injected factory. The view model's state events refill cardListAdapter or
 * toast a failure, and its ShowMessage actions become toasts. A result from resultLauncher reloads
 * the cards, and deleteCard passes a confirmed removal to the view model. viewModel must not be
 * read before viewModelFactory is injected, because the lazy block reads the factory.
 */
package kr.zalnobex.me.idus.presentation.payment.card.list.view

import app.payment.cardlist.event.CardListEvent
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import product.detail.adapter.CardLayoutItem
import javax.inject.Inject
import app.payment.cardlist.PaymentCardListViewModel
import factory.createViewModelFactory
import app.binding2.ButtonListBinding
import yn.BaseActivity
import cardstate.PaymentCardListState
import app.payment.cardlist.action.PaymentCardListAction

class PaymentCardListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PaymentCardListViewModel.Factory
    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only be first read on the main thread,
     * as onCreate and the result callback do.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create())
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PaymentCardListViewModel::class]
    }
    lateinit var binding: ButtonListBinding
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Reloads only when the result carries an Intent: RESULT_OK with null data leaves
                // the list unchanged.
                it.data?.run { viewModel.loadCards() }
            }
        }
    internal val cardListAdapter = CardLayoutItem(2)
    private val stringProvider by lazy { PaymentCardListStringProvider(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater).apply {
            // Without a lifecycle owner the binding's LiveData expressions would not update the
            // views.
            lifecycleOwner = this@PaymentCardListActivity
            setViewModel(this@PaymentCardListActivity.viewModel)
        }
        setContentView(binding.root)
        // The adapter is attached before any observer is registered, so the first Loaded state
        // already has a list to fill.
        binding.list.adapter = cardListAdapter

        viewModel.observeEvents()

        // Each new view state replaces the whole adapter list; a failed load shows its message.
        viewModel.viewEvents.singleEvent.observe(this) {
            when (it) {
                is PaymentCardListState.Loaded -> cardListAdapter.run {
                    clearItems()
                    addItems(it.items)
                }
                is PaymentCardListState.Failed -> showToast(it.message)
                is CardListEvent.Retry -> viewModel.loadCards() // the loading view's retry (CardListBinding2 sends it)
            }
        }
        // Result messages of a card change or removal.
        viewModel.viewActions.observe(this) {
            (it.getContentIfNotHandled() as? PaymentCardListAction.ShowMessage)?.let { action -> showToast(action.message) }
        }
    }

    /** Deletes the card [cardId] once the user confirmed it (the delete confirm dialog's positive button). */
    fun deleteCard(cardId: String) = viewModel.removeCard(cardId)
}
