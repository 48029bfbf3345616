/*
 * Shows a list of coupons in a bottom sheet. Dagger injects the view-model factory when the
 * fragment attaches. onCreateView then builds the CouponViewModel, hands it the click listener,
 * the preselected coupon and the list, and closes the sheet when the view model's dismiss event
 * fires. Dismissal runs on a delayed timer held in a disposable container, which is disposed in
 * onDestroy.
 */
package kr.jalveren.iduscommon.v2.ui.checkout.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.AndroidSupportInjection
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.DispatchingAndroidInjector
import dq.DialogCouponsBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import dagger.android.HasAndroidInjector as AndroidInjectorHolder
import vs.CouponViewModel
import ws.CouponItem
import xt.ItemClickListener

class CouponDialog(
        val items: List<CouponItem>,
        val callback: ItemClickListener
    ) : BottomSheetDialogFragment(), AndroidInjectorHolder {

    // The fragment manager recreates a shown dialog (rotation, process restore) through this one.
    constructor() : this(emptyList(), object : ItemClickListener {})

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        val binding: DialogCouponsBinding = DialogCouponsBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        val viewModel = ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]
        viewModel.dismissEvent.observe(this) {
            dismiss()
        }
        viewModel.itemClickListener = callback
        // The first item marked selected becomes the preselection. If no item is selected, or the
        // list is empty after recreation, it stays null.
        viewModel.selectedCoupon = items.find { it.selected }
        viewModel.adapter.submitList(items)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    // Dismisses after a short delay
    override fun dismiss() {
        // super.dismiss runs 200 ms later on RxJava's computation scheduler. Disposing in
        // onDestroy drops a timer that is still pending, so it does not fire after the fragment is
        // destroyed.
        Observable.timer(200L, TimeUnit.MILLISECONDS)
            .subscribe { super.dismiss() }
            .addTo(compositeDisposable)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before onCreateView
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}
