/*
 * Shows the user's saved payment cards in a list. onCreate inflates the data-bound layout, gives
 * it the view model and attaches the card adapter to the recycler view. It then starts the view
 * model's first load and observes the view model's state, message and error streams through shared
 * observers. The view model is built lazily from the injected factory, so injection must finish
 * before its first access in onCreate.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.card.list.view

import activity.BaseActivity
import adapter.CardListAdapter
import adapter.ErrorObserver
import adapter.MessageObserver
import adapter.StateObserver
import android.os.Bundle
import binding.ActivityPaymentCardListBinding
import contract.StartActivityForResult
import factory.viewModel
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.v2.presentation.payment.card.list.viewmodel.PaymentCardListViewModel

class PaymentCardListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PaymentCardListViewModel.ViewModelFactory

    lateinit var binding: ActivityPaymentCardListBinding

    val viewModel: PaymentCardListViewModel by viewModel {
        viewModelFactory.create()
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; its callback ignores the result.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult()) { }
    val cardListAdapter: CardListAdapter = CardListAdapter()
    val customToast: CustomToast by lazy { CustomToast(this@PaymentCardListActivity, this@PaymentCardListActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentCardListBinding.inflate(layoutInflater).apply {
            // Lets LiveData used in the layout's binding expressions update with this activity's
            // lifecycle.
            lifecycleOwner = this@PaymentCardListActivity
            vm = viewModel
        }
        setContentView(binding.root)

        binding.recyclerView.adapter = cardListAdapter

        viewModel.apply {
            initialize()
            events.stateChanges.observe(this@PaymentCardListActivity, StateObserver(this@PaymentCardListActivity))
            events.messages.observe(this@PaymentCardListActivity, MessageObserver(this@PaymentCardListActivity))
            events.errors().observe(this@PaymentCardListActivity, ErrorObserver(this@PaymentCardListActivity))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
