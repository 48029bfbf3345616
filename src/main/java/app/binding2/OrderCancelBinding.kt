/*
 * Binds the order-cancel screen's views to an OrderCancelViewModel through the data binding
 * library, including an included toolbar binding and an included loading binding. Observable
 * changes and view-model swaps each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, reads only the view-model values the set bits cover, and
 * pushes them into the views. Two cached click actions, SubmitAction and ReasonAction, hold the
 * current view model and turn clicks into CancelEvent emissions. The reason edit text flows back
 * into the view model through an inverse binding listener.
 */
package app.binding2

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import common.viewmodel.ArtistFollowViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.enums.PaymentMethod
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.order.cancel.viewmodel.OrderCancelViewModel
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.OrderChangeStringProvider
import ordercancel.CancelEvent
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.model.bindVisibility
import drawables.DrawableUtils
import textutils.TextBindingAdapter
import navigation.NavigationHelper

/**
 * The array from mapBindings is indexed by binding slot, so each cast here and in init must match
 * the layout's slot order; slots 9 and 10 are the included toolbar and loading bindings rather
 * than plain views.
 */
class OrderCancelBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    FormButtonBinding(component, view, bindings[5] as AppCompatButton, bindings[6] as AppCompatEditText, bindings[9] as ToolbarBinding4, bindings[1] as AppCompatImageView, bindings[7] as LinearLayout, bindings[4] as AppCompatTextView, bindings[3] as AppCompatTextView, bindings[2] as AppCompatTextView) {
    /**
     * Created lazily in executeBindings and then reused, so the submit button keeps one listener
     * object whose viewModel field is re-pointed on each view-model rebind.
     */
    var submitAction: SubmitAction? = null
    var reasonAction: ReasonAction? = null
    // Writes the edited reason text back into the view model
    val reasonEditAndroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Runs when the reason edit's text changes after setTextAttrChanged has been wired. The
        // text goes into artistFollowViewModel.errorMessage, which executeBindings also reads to
        // set reasonEdit's text. When the view model, artistFollowViewModel or that field is null,
        // the edit is dropped without error.
        override fun onChange() {
            val callbackArg_0 = TextBindingAdapter.getText(reasonEdit)
            val viewModel = this@OrderCancelBinding.viewModel
            if (viewModel != null) {
                val viewModelArtistFollowViewModel = viewModel.artistFollowViewModel
                if (viewModelArtistFollowViewModel != null) {
                    val viewModelArtistFollowViewModelErrorMessage = viewModelArtistFollowViewModel.errorMessage as ObservableField<String?>?
                    if (viewModelArtistFollowViewModelErrorMessage != null) {
                        viewModelArtistFollowViewModelErrorMessage.set(callbackArg_0)
                    }
                }
            }
        }
    }
    /**
     * Each bit records which part needs rebinding: 0x1 message, 0x2 toolbar, 0x4 loading, 0x8
     * state, 0x10 followEnabled, 0x20 errorMessage, 0x40 view model, 0x80 full invalidate. Bits
     * 0x100 to 0x800 are only set on the local copy inside executeBindings. Starting at -1 marks
     * everything dirty until init resets it.
     */
    var mDirtyFlags: Long = -1
    val loadingLayout: NetworkImageBinding
    val submitButton: AppCompatButton

    /**
     * Public entry point that maps the inflated view tree into 11 slots, using includedLayouts so
     * that the toolbar and loading layouts come back as child bindings.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, includedLayouts, null))

    /**
     * Clears the view tags that mapBindings used to find the views, registers both included
     * bindings as children so that they rebind with this one, and then forces a first full bind.
     */
    init {
        this.button.setTag(null)
        this.reasonEdit.setTag(null)
        setContainedBinding(this.navigationToolbar)
        this.logoImage.setTag(null)
        this.contentLayout.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.loadingLayout = bindings[10] as NetworkImageBinding
        setContainedBinding(this.loadingLayout)
        this.submitButton = bindings[8] as AppCompatButton
        this.submitButton.setTag(null)
        this.naverPayBadge.setTag(null)
        this.artistNameText.setTag(null)
        this.productNameText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
    /**
     * Reports pending work if this binding has dirty bits or if either child binding does, so a
     * caller waiting on pending bindings also waits for the toolbar and loading layouts.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (navigationToolbar.hasPendingBindings()) {
            return true
        }
        if (loadingLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets only the full-invalidate bit (0x80). The masks in executeBindings all include 0x80, so
     * every view-model-derived branch and the one-time wiring under 0x80 runs. The children are
     * invalidated too, so they redraw fully.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L
        }
        navigationToolbar.invalidateAll()
        loadingLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Dispatches by the local id that was passed to updateRegistration in executeBindings, so each
     * id here must match the id used there. An unknown id returns false, which means no rebind is
     * requested.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelArtistFollowViewModelMessage(`object` as ObservableField<*>, fieldId)
            }
            1 -> {
                return onChangeNavigationToolbarBinding(`object` as ToolbarBinding4, fieldId)
            }
            2 -> {
                return onChangeViewModelArtistFollowViewModelLoading(`object` as ObservableBoolean, fieldId)
            }
            3 -> {
                return onChangeViewModelArtistFollowViewModelState(`object` as ObservableField<*>, fieldId)
            }
            4 -> {
                return onChangeViewModelArtistFollowViewModelFollowEnabled(`object` as ObservableBoolean, fieldId)
            }
            5 -> {
                return onChangeViewModelArtistFollowViewModelErrorMessage(`object` as ObservableField<*>, fieldId)
            }
        }
        return false
    }
    /**
     * fieldId 0 is the data binding "all properties" id, which is what an ObservableField or
     * ObservableBoolean reports on set. Any other field id is ignored and returns false.
     */
    fun onChangeViewModelArtistFollowViewModelMessage(ViewModelArtistFollowViewModelMessage: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    fun onChangeNavigationToolbarBinding(ToolbarBinding4: ToolbarBinding4?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelArtistFollowViewModelLoading(ViewModelArtistFollowViewModelLoading: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelArtistFollowViewModelState(ViewModelArtistFollowViewModelState: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelArtistFollowViewModelFollowEnabled(ViewModelArtistFollowViewModelFollowEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    fun onChangeViewModelArtistFollowViewModelErrorMessage(ViewModelArtistFollowViewModelErrorMessage: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Passes the owner to both child bindings so that their LiveData-style observers follow the
     * same lifecycle as this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)   {
        super.setLifecycleOwner(lifecycleOwner)
        navigationToolbar.setLifecycleOwner(lifecycleOwner)
        loadingLayout.setLifecycleOwner(lifecycleOwner)
    }
    /**
     * Marks the view-model bit (0x40) rather than a full invalidate. Every view-model-dependent
     * mask includes 0x40, so all values are re-read, but the 0x80-only toolbar title and text
     * watcher wiring are skipped. The id 115 matches the one that setVariable routes.
     */
    override fun setViewModel(Variable: OrderCancelViewModel?) {
        this.viewModel = Variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }
    /**
     * Runs on the UI thread after a rebind request. It reads dirty bits, evaluates view-model
     * paths only for the set bits, re-registers observables, and then writes to views in a second
     * pass. Child bindings are flushed last.
     */
    override fun executeBindings() {
        var viewModelSummaryPaymentMethodEqualsPaymentMethodNaverPayGetValue: Boolean = false
        var viewModelArtistFollowViewModelStateGet: NetworkStatus? = null
        var viewModelArtistFollowViewModelErrorMessageGet: String? = null
        var viewModelArtistFollowViewModelFollowEnabledGet: Boolean = false
        var viewModelSummaryMainProductImageSrcJavaLangObjectNullSummaryProductImageSrc: String? = null
        var viewModelArtistFollowViewModelLoadingGet: Boolean = false
        var viewModelArtistFollowViewModelMessageGet3: String? = null
        var viewModelArtistFollowViewModelMessageGetEmpty: Boolean = false
        var viewModelSummaryArtistName: String? = null
        var viewModelSummaryProductName: String? = null

        var dirtyFlags: Long = 0L

        // Swapping under the lock means a change that arrives while the views are updated sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // viewModel.summary.mainProductImageSrc != null
        var viewModelSummaryMainProductImageSrcJavaLangObjectNull: Boolean = false
        var viewModelSubmitActionViewModel: SubmitAction? = null
        // viewModel.summary.paymentMethod
        var viewModelSummaryPaymentMethod: String? = null
        // viewModel.artistFollowViewModel
        var viewModelArtistFollowViewModel: ArtistFollowViewModel? = null
        var viewModelSummary: InfoOrderSummary? = null
        // viewModel.artistFollowViewModel.message
        var viewModelArtistFollowViewModelMessage: ObservableField<*>? = null
        // viewModel.artistFollowViewModel.loading
        var viewModelArtistFollowViewModelLoading: ObservableBoolean? = null
        // viewModel.artistFollowViewModel.followEnabled
        var viewModelArtistFollowViewModelFollowEnabled: ObservableBoolean? = null
        // viewModel.summary.mainProductImageSrc
        var viewModelSummaryMainProductImageSrc: String? = null
        var viewModelSummaryProductImageSrcJavaLangObjectNullViewModel: String? = null
        // viewModel.artistFollowViewModel.state
        var viewModelArtistFollowViewModelState: ObservableField<*>? = null
        var viewModelReasonActionViewModel: ReasonAction? = null
        // viewModel.artistFollowViewModel.errorMessage
        var viewModelArtistFollowViewModelErrorMessage: ObservableField<*>? = null

        // Only computed when the view model or everything changed. It is the string that the
        // summary's paymentMethod is compared with to decide whether the badge shows.
        val paymentMethodNaverPayValue: String? = if ((dirtyFlags and 0xc0L) != 0L) PaymentMethod.NAVER_PAY.value else null
        // 0xfd covers every bit except the toolbar bit 0x2, so a toolbar-only change skips all
        // view-model reads.
        if ((dirtyFlags and 0xfdL) != 0L) {


            if ((dirtyFlags and 0xc0L) != 0L) {

                if (viewModel != null) {
                    // Both actions are created once per binding and kept in fields. Only their
                    // viewModel is updated, so the listeners set further down always reach the
                    // current view model.
                    viewModelSubmitActionViewModel = this.submitAction
                    if (viewModelSubmitActionViewModel == null) {
                        viewModelSubmitActionViewModel = SubmitAction()
                        this.submitAction = viewModelSubmitActionViewModel
                    }
                    viewModelSubmitActionViewModel.viewModel = viewModel
                    viewModelReasonActionViewModel = this.reasonAction
                    if (viewModelReasonActionViewModel == null) {
                        viewModelReasonActionViewModel = ReasonAction()
                        this.reasonAction = viewModelReasonActionViewModel
                    }
                    viewModelReasonActionViewModel.viewModel = viewModel
                    // read viewModel.summary
                    viewModelSummary = viewModel.summary
                }

                if (viewModelSummary != null) {
                    // read viewModel.summary.paymentMethod
                    viewModelSummaryPaymentMethod = viewModelSummary.paymentMethod
                    // read viewModel.summary.mainProductImageSrc
                    viewModelSummaryMainProductImageSrc = viewModelSummary.mainProductImageSrc
                    // read viewModel.summary.artistName
                    viewModelSummaryArtistName = viewModelSummary.artistName
                    // read viewModel.summary.productName
                    viewModelSummaryProductName = viewModelSummary.productName
                }
                // Both sides can be null. With a null view model or summary, paymentMethod stays
                // null and the comparison yields false unless the constant's value is also null.
                viewModelSummaryPaymentMethodEqualsPaymentMethodNaverPayGetValue = viewModelSummaryPaymentMethod == paymentMethodNaverPayValue

                // read viewModel.summary.mainProductImageSrc != null
                viewModelSummaryMainProductImageSrcJavaLangObjectNull = viewModelSummaryMainProductImageSrc != null
                // Records which image branch is taken. 0x400 means mainProductImageSrc is present.
                // 0x800 means it is null, and only then is productImageSrc read further down.
                if ((dirtyFlags and 0xc0L) != 0L) {
                    if (viewModelSummaryMainProductImageSrcJavaLangObjectNull) {
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
            }


                // artistFollowViewModel is read for any of the 0xfd changes, because each
                // observable section below needs it to re-register its field.
                if (viewModel != null) {
                    // read viewModel.artistFollowViewModel
                    viewModelArtistFollowViewModel = viewModel.artistFollowViewModel
                }

            if ((dirtyFlags and 0xc1L) != 0L) {


                    if (viewModelArtistFollowViewModel != null) {
                        // read viewModel.artistFollowViewModel.message
                        viewModelArtistFollowViewModelMessage = viewModelArtistFollowViewModel.message as ObservableField<*>?
                    }

                    // Registers this binding as listener of the current message field under local
                    // id 0, replacing any earlier field. Passing null drops the listener, so a
                    // missing artistFollowViewModel stops updates.
                    updateRegistration(0, viewModelArtistFollowViewModelMessage)

                if (viewModelArtistFollowViewModelMessage != null) {
                    // read viewModel.artistFollowViewModel.message.get()
                    viewModelArtistFollowViewModelMessageGet3 = viewModelArtistFollowViewModelMessage.get() as String?
                }
                // A null message leaves the empty flag false, so a null message stays null on the
                // button instead of switching to the placeholder string.
                if(viewModelArtistFollowViewModelMessageGet3 != null) {
                    // read viewModel.artistFollowViewModel.message.empty
                    viewModelArtistFollowViewModelMessageGetEmpty = viewModelArtistFollowViewModelMessageGet3.isEmpty()
                }
                if((dirtyFlags and 0xc1L) != 0L) {
                    if(viewModelArtistFollowViewModelMessageGetEmpty) {
                            dirtyFlags = dirtyFlags or 0x200L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x100L
                            }
                }
            }
            if ((dirtyFlags and 0xc4L) != 0L) {


                    if (viewModelArtistFollowViewModel != null) {
                        // read viewModel.artistFollowViewModel.loading
                        viewModelArtistFollowViewModelLoading = viewModelArtistFollowViewModel.loading as ObservableBoolean?
                    }

                    updateRegistration(2, viewModelArtistFollowViewModelLoading)


                    // read viewModel.artistFollowViewModel.loading.get()
                    viewModelArtistFollowViewModelLoadingGet = if (viewModelArtistFollowViewModelLoading != null) viewModelArtistFollowViewModelLoading.get() else false
            }
            if ((dirtyFlags and 0xc8L) != 0L) {


                    if (viewModelArtistFollowViewModel != null) {
                        // read viewModel.artistFollowViewModel.state
                        viewModelArtistFollowViewModelState = viewModelArtistFollowViewModel.state as ObservableField<*>?
                    }

                    updateRegistration(3, viewModelArtistFollowViewModelState)


                    // read viewModel.artistFollowViewModel.state.get()
                    viewModelArtistFollowViewModelStateGet = ((if(viewModelArtistFollowViewModelState != null) viewModelArtistFollowViewModelState.get() as NetworkStatus? else null))
            }
            if ((dirtyFlags and 0xd0L) != 0L) {


                    if (viewModelArtistFollowViewModel != null) {
                        // read viewModel.artistFollowViewModel.followEnabled
                        viewModelArtistFollowViewModelFollowEnabled = viewModelArtistFollowViewModel.followEnabled as ObservableBoolean?
                    }

                    updateRegistration(4, viewModelArtistFollowViewModelFollowEnabled)


                    // read viewModel.artistFollowViewModel.followEnabled.get()
                    viewModelArtistFollowViewModelFollowEnabledGet = if (viewModelArtistFollowViewModelFollowEnabled != null) viewModelArtistFollowViewModelFollowEnabled.get() else false
            }
            if ((dirtyFlags and 0xe0L) != 0L) {


                    if (viewModelArtistFollowViewModel != null) {
                        // read viewModel.artistFollowViewModel.errorMessage
                        viewModelArtistFollowViewModelErrorMessage = viewModelArtistFollowViewModel.errorMessage as ObservableField<*>?
                    }

                    updateRegistration(5, viewModelArtistFollowViewModelErrorMessage)


                    // read viewModel.artistFollowViewModel.errorMessage.get()
                    viewModelArtistFollowViewModelErrorMessageGet = ((if(viewModelArtistFollowViewModelErrorMessage != null) viewModelArtistFollowViewModelErrorMessage.get() as String? else null))
            }
        }
        // The button shows the message text, or the resource string when the message is empty. For
        // example, message "" gives the empty flag true, so the button shows the resource string,
        // while "abc" shows "abc". The null in the else branch is never displayed, because the
        // setText below is guarded by the same mask.
        if ((dirtyFlags and 0xc1L) != 0L) {
            if (viewModelArtistFollowViewModelMessageGetEmpty) {
                viewModelArtistFollowViewModelMessageGet3 = button.resources.getString(R.string.id_068_Select)
            }
        } else {
            viewModelArtistFollowViewModelMessageGet3 = null
        }
        // Falls back to productImageSrc only when the summary had no main image. For example, main
        // null and product "p.jpg" sets 0x800, so "p.jpg" is loaded.
        if ((dirtyFlags and 0x800L) != 0L && viewModelSummary != null) {
            // read viewModel.summary.productImageSrc
            viewModelSummaryProductImageSrcJavaLangObjectNullViewModel = viewModelSummary.productImageSrc
        }
        // Chooses the image URL that loadImage receives. Both the error drawable and the
        // placeholder drawable are the empty logo.
        if ((dirtyFlags and 0xc0L) != 0L) {
            if (viewModelSummaryMainProductImageSrcJavaLangObjectNull) {
                viewModelSummaryMainProductImageSrcJavaLangObjectNullSummaryProductImageSrc = viewModelSummaryMainProductImageSrc
            } else {
                viewModelSummaryMainProductImageSrcJavaLangObjectNullSummaryProductImageSrc = viewModelSummaryProductImageSrcJavaLangObjectNullViewModel
            }
        }
        // followEnabled gates both the reason button and the reason edit together. A null
        // followEnabled field leaves both disabled.
        if ((dirtyFlags and 0xd0L) != 0L) {
                this.button.setEnabled(viewModelArtistFollowViewModelFollowEnabledGet)
                this.reasonEdit.setEnabled(viewModelArtistFollowViewModelFollowEnabledGet)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            TextBindingAdapter.setText(this.button, viewModelArtistFollowViewModelMessageGet3)
        }
        if ((dirtyFlags and 0xc0L) != 0L) {
            // The delay is 0, and a null action is possible only while the view model is null,
            // because the actions are created whenever it is non-null.
            setThrottledClickListenerWithDelay(0L, this.button, viewModelReasonActionViewModel)
                    loadImage(this.logoImage, viewModelSummaryMainProductImageSrcJavaLangObjectNullSummaryProductImageSrc, null, DrawableUtils.getDrawable(this.logoImage.getContext(),R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.logoImage.getContext(),R.drawable.ic_logo_empty), false)
                    setThrottledClickListenerWithDelay(0L, this.submitButton, viewModelSubmitActionViewModel)
            // The badge visibility follows the payment-method comparison above and is refreshed
            // only on view-model or full rebinds, because the summary is not observable here.
            bindVisibility(this.naverPayBadge, viewModelSummaryPaymentMethodEqualsPaymentMethodNaverPayGetValue)
            TextBindingAdapter.setText(this.artistNameText, viewModelSummaryArtistName)
                    TextBindingAdapter.setText(this.productNameText, viewModelSummaryProductName)
        }
        // Pushes errorMessage into the reason edit. The inverse listener writes edits back into
        // the same field, so the two directions share one value.
        if ((dirtyFlags and 0xe0L) != 0L) {
                            TextBindingAdapter.setText(this.reasonEdit, viewModelArtistFollowViewModelErrorMessageGet)
                        }
        // Done only on full invalidation: the text watcher is attached once, and the toolbar title
        // is fixed for this screen.
        if ((dirtyFlags and 0x80L) != 0L) {
            TextBindingAdapter.setTextAttrChanged(this.reasonEdit, reasonEditAndroidTextAttrChanged)
            NavigationHelper.setToolbarTitle(mBindingComponent, R.string.id_144_RequestCancel, this.navigationToolbar)
        }
        // The loading flag drives the content layout's visibility via bindVisibility. A null
        // loading field is treated as false.
        if ((dirtyFlags and 0xc4L) != 0L) {
            bindVisibility(this.contentLayout, viewModelArtistFollowViewModelLoadingGet)
        }
        // Passes the network state, possibly null, to the loading child binding, which decides
        // what to show for it.
        if ((dirtyFlags and 0xc8L) != 0L) {

                    this.loadingLayout.setNetworkStatus(viewModelArtistFollowViewModelStateGet)
        }
        // Children are flushed after this binding so that they see contained-binding setup done
        // above in the same frame.
        navigationToolbar.executePendingBindings()
        loadingLayout.executePendingBindings()
    }
    /**
     * Validates the cancel form in order. An empty message emits REASON_NOT_SELECTED. An empty
     * errorMessage emits REASON_DETAIL_NOT_INPUTTED. Otherwise it emits an error event whose code
     * depends on the payment method. Requires viewModel and artistFollowViewModel to be non-null,
     * or the !! throws.
     */
    class SubmitAction: Function0<Unit?> {
        var viewModel: OrderCancelViewModel? = null
        override fun invoke(): Unit? {
            val viewModel = this.viewModel!!
            // viewModel.stringProvider
            val viewModelStringPro = viewModel.stringProvider
            // viewModel.artistFollowViewModel
            val viewModelArtistFoll = viewModel.artistFollowViewModel!!
            // viewModel.artistFollowViewModel.message.get()
            val viewModelArtistFollowViewModelMessageGet4 = (viewModelArtistFoll.message as ObservableField<*>).get() as CharSequence?
            if (viewModelArtistFollowViewModelMessageGet4 != null && viewModelArtistFollowViewModelMessageGet4.length != 0) {
                // viewModel.artistFollowViewModel.errorMessage.get()
                val viewModelArtistFollowViewModelErrorMessageGet5 = (viewModelArtistFoll.errorMessage as ObservableField<*>).get() as CharSequence?
                if (viewModelArtistFollowViewModelErrorMessageGet5 != null && viewModelArtistFollowViewModelErrorMessageGet5.length != 0) {
                    // Reached only when both message and errorMessage are non-empty. A PHONE
                    // payment method selects the ORDER_COMPLETED code, and any other method
                    // selects the CANCEL code.
                    if (viewModel.summary.paymentMethod == PaymentMethod.PHONE.value) {
                            viewModel.emitEvent(CancelEvent.ErrorMessageEvent(viewModelStringPro.getErrorMessage(OrderChangeStringProvider.Code.ERROR_MESSAGE_ORDER_COMPLETED)))
                    }
                    else {
                            viewModel.emitEvent(CancelEvent.ErrorMessageEvent(viewModelStringPro.getErrorMessage(OrderChangeStringProvider.Code.ERROR_MESSAGE_CANCEL)))
                    }
                }
                else {
                        // The message was set but the detail text is null or has length 0.
                        viewModel.emitEvent(CancelEvent.ReasonErrorEvent(viewModelStringPro.getErrorMessage(OrderChangeStringProvider.Code.ERROR_MESSAGE_REASON_DETAIL_NOT_INPUTTED)))
                }
            }
            else {
                    viewModel.emitEvent(CancelEvent.ReasonErrorEvent(viewModelStringPro.getErrorMessage(OrderChangeStringProvider.Code.ERROR_MESSAGE_REASON_NOT_SELECTED)))
                    }
            // Returns null as Unit?, matching the Function0<Unit?> signature that the click helper
            // expects.
            return null
        }
    }
    /**
     * Opens reason selection by emitting a ReasonDetailEvent that carries the current message,
     * which may be null. The viewModel field is set by executeBindings before the listener is
     * attached.
     */
    class ReasonAction: Function0<Unit?> {
        var viewModel: OrderCancelViewModel? = null
        override fun invoke(): Unit? {
            val viewModel = this.viewModel!!
            // viewModel.artistFollowViewModel.message
            val viewModelArtistFollowViewModelMessage = viewModel.artistFollowViewModel!!.message as ObservableField<*>

            viewModel.emitEvent(CancelEvent.ReasonDetailEvent(viewModelArtistFollowViewModelMessage.get() as String?))
            return null
        }
    }

    /**
     * Describes the included layouts for mapBindings: under root slot 0, the toolbar layout fills
     * slot 9 and the loading layout fills slot 10. These are the indices that the constructor
     * casts to child bindings.
     */
    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts
        init {
            includedLayouts = ViewDataBinding.IncludedLayouts(11)
            includedLayouts.setIncludes(0, arrayOf("layout_navigation_toolbar" , "layout_loading") , intArrayOf(9,10) , intArrayOf(R.layout.layout_navigation_toolbar, R.layout.layout_loading))

        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other id returns false, so a parent binding can try several children when it sets
        // the same variable.
        when (variableId) {
            115 -> setViewModel(value as OrderCancelViewModel?)
            else -> return false
        }
        return true
    }
}
