/*
 * Binds the refund account change screen's views to a RefundAccountChangeViewModel form, in both
 * directions. Setters and observable callbacks OR bits into dirtyFlags under a lock and then call
 * requestRebind. executeBindings later takes and clears those bits, re-registers the observables
 * it reads, and writes only the views whose bits are set. Text and toggle edits flow back into the
 * form through three inverse listeners, and the submit and bank buttons dispatch through onClick
 * by id. The included toolbar and loading bindings share this binding's lifecycle owner,
 * invalidation and execution.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import callback.ClickHandler as ClickCallback
import app.trial.campaign.SwitchLambda
import user.session.UserSession
import app.core.lambdas.StringUtils
import app.model.ViewBindingsKt as TextViewExtensionsKt
import app.ext.BooleanExtensions
import app.handler.ResultCallback
import app.myinfo.refund.RefundAccountChangeViewModel
import refundaccount.RefundAccountEvent as RefundAccountChangeEvent
import app.node.IdusApiHolder
import app.observer.ResponseDispatcher2
import androidx.databinding.adapters.CompoundButtonBindingAdapter as CheckedBindingAdapters
import textutils.TextBindingAdapter
import app.util.check.Callback
import api.container.TaggedCallback
import io.reactivex.internal.operators.single.SingleObserveOn
import java.util.regex.Pattern
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider

/**
 * Receives the views that mapBindings found, in os, indexed by the slots set up in the companion:
 * 0 is the root ConstraintLayout, 1 to 6 are the edit texts, buttons, toggle and notice text, and
 * 7 and 8 are the toolbar and loading includes, passed to the superclass as bindings.
 */
class RefundAccountChangeBinding private constructor(
    f: androidx.databinding.DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : EditFormBinding2(
    f, view, os[1] as AppCompatEditText?, os[6] as AppCompatButton?,
    os[4] as AppCompatToggleButton?, os[8] as NetworkImageBinding?, os[7] as ToolbarBinding4?,
    os[3] as AppCompatEditText?, os[2] as AppCompatButton?, os[5] as AppCompatTextView?
), ClickCallback.ClickListener {

    /**
     * Scans 15 view slots under view; includedLayouts and viewsWithIds decide which slot each
     * child lands in.
     */
    constructor(f: androidx.databinding.DataBindingComponent?, view: View) :
        this(f, view, androidx.databinding.ViewDataBinding.mapBindings(f, view, 15, includedLayouts, viewsWithIds))

    /**
     * Copies the depositor edit text back into form.depositor. Nothing is written while the view
     * model or its form is null, so text typed before setViewModel is not stored in the form.
     */
    val depositorListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val text = TextBindingAdapter.getTextString(depositorEditText)
            val viewModel = viewModel
            if (viewModel != null) {
                val form = viewModel.form
                if (form != null) {
                    val field = form.depositor as ObservableField<String>?
                    field?.set(text)
                }
            }
        }
    }
    /**
     * Mirrors the toggle's checked state into form.agreed, which the submit check in onClick
     * reads.
     */
    val agreeListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val checked = agreeToggle.isChecked
            val viewModel = viewModel
            if (viewModel != null) {
                val form = viewModel.form
                if (form != null) {
                    val field = form.agreed as ObservableBoolean?
                    field?.set(checked)
                }
            }
        }
    }
    /**
     * Same pattern for the account number field; the value stored here is what onClick validates
     * and sends.
     */
    val accountNumberListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val text = TextBindingAdapter.getTextString(accountNumberEditText)
            val viewModel = viewModel
            if (viewModel != null) {
                val form = viewModel.form
                if (form != null) {
                    val field = form.accountNumber as ObservableField<String>?
                    field?.set(text)
                }
            }
        }
    }

    // Pending change bits; 0x400 requests a full rebind.
    var dirtyFlags: Long = -1L
    /**
     * Click callback with id 2, which onClick treats as submit.
     */
    val submitClickListener: ClickCallback
    /**
     * Click callback with id 1. executeBindings attaches it to bankButton, so in onClick it opens
     * the bank list.
     */
    val cancelClickListener: ClickCallback

    /**
     * Clears the tags that mapBindings left on bound views and attaches the included bindings. It
     * then calls invalidateAll, so the first executeBindings runs every binding, including the
     * listener setup guarded by 0x400.
     */
    init {
        depositorEditText.setTag(null)
        submitButton.setTag(null)
        agreeToggle.setTag(null)
        val loading: androidx.databinding.ViewDataBinding? = loadingLayout
        if (loading != null) {
            setContainedBinding(loading)
        }
        val toolbar: androidx.databinding.ViewDataBinding? = toolbarLayout
        if (toolbar != null) {
            setContainedBinding(toolbar)
        }
        (os[0] as ConstraintLayout).setTag(null)
        accountNumberEditText.setTag(null)
        bankButton.setTag(null)
        noticeTextView.setTag(null)
        setRootTag(view)
        // Both callbacks are created before invalidateAll requests the rebind that hands them to
        // the buttons.
        submitClickListener = ClickCallback(this, 2)
        cancelClickListener = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Forwards the owner to both included bindings so they observe under the same lifecycle as
     * this binding.
     */
    override fun setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        toolbarLayout.setLifecycleOwner(owner)
        loadingLayout.setLifecycleOwner(owner)
    }

    /**
     * Stores the submit button label under bit 0x100; executeBindings writes it to submitButton
     * when 0x100 or 0x400 is set (mask 0x500).
     */
    override fun setName(s: String?) {
        buttonText = s
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Stores the toolbar title under bit 0x200; it reaches toolbarLayout.setTitle when 0x200 or
     * 0x400 is set (mask 0x600).
     */
    override fun onChangePhone(s: String?) {
        toolbarTitle = s
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(108)
        requestRebind()
    }

    /**
     * Bit 0x80 is in every view-model-derived mask (0x488, 0x481, 0x482, 0x4a0, 0x4c0), so a new
     * view model rereads the status and all four form fields and re-registers their observers.
     */
    override fun setViewModel(viewModel: RefundAccountChangeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(124)
        requestRebind()
    }

    /**
     * Only field id 0 counts; it sets bit 0x10, which no mask in executeBindings tests. Other ids
     * return false.
     */
    fun onChangeLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 4 for local field 2; like 0x10, no mask in executeBindings reads it.
     */
    fun onChangeToolbar(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Local field 3 is the network status registered in executeBindings; bit 8 drives
     * loadingLayout.setNetworkStatus through mask 0x488.
     */
    fun onChangeStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Bit 1, read by mask 0x481, refreshes accountNumberEditText.
     */
    fun onChangeAccountNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Bit 2, read by mask 0x482, refreshes the bank button text.
     */
    fun onChangeBankName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    // 1 opens the bank list, 2 validates the form and submits the refund account.
    override fun onClick(id: Int) {
        // Any id other than 1 and 2 does nothing, and submit also does nothing while the view
        // model is null.
        if (id != 1) {
            if (id == 2) {
                val viewModel = viewModel
                if (viewModel != null) {
                    val stringProvider = viewModel.stringProvider
                    val form = viewModel.form
                    // Precondition: form and its three fields are set, since these casts do not
                    // tolerate null.
                    val depositor = form.depositor as ObservableField<String>
                    val bankName = form.bankName as ObservableField<String>
                    val accountNumber = form.accountNumber as ObservableField<String>
                    val depositorText = depositor.get()
                    // Null text yields null and whitespace-only text yields false, and isTrue then
                    // decides. For example, "  " leads to the EMPTY_DEPOSITOR message.
                    val hasDepositor: Boolean? = if (depositorText != null) {
                        StringUtils.trim(depositorText).toString().length > 0
                    } else {
                        null
                    }
                    if (!BooleanExtensions.isTrue(hasDepositor)) {
                        viewModel.sendEvent(RefundAccountChangeEvent.ShowMessage(stringProvider.messageFor(RefundAccountChangeStringProvider.Code.EMPTY_DEPOSITOR)))
                        return
                    }
                    val accountNumberText = accountNumber.get()
                    val hasAccountNumber: Boolean? = if (accountNumberText != null) {
                        StringUtils.trim(accountNumberText).toString().length > 0
                    } else {
                        null
                    }
                    // Checks run in a fixed order: depositor, account number, bank, then
                    // agreement. The first failure shows its message and stops.
                    if (BooleanExtensions.isTrue(hasAccountNumber)) {
                        val digits = accountNumber.get()
                        // The digit pattern runs on the untrimmed text. So " 123" passes the blank
                        // check but fails here, and, like an empty number, it ends in the
                        // EMPTY_BANK_ACCOUNT message below.
                        if (Pattern.matches("^[0-9]*$", digits ?: "")) {
                            val bankNameText = bankName.get()
                            val hasBankName: Boolean? = if (bankNameText != null) {
                                StringUtils.trim(bankNameText).toString().length > 0
                            } else {
                                null
                            }
                            if (!BooleanExtensions.isTrue(hasBankName)) {
                                viewModel.sendEvent(RefundAccountChangeEvent.ShowMessage(stringProvider.messageFor(RefundAccountChangeStringProvider.Code.EMPTY_BANK)))
                                return
                            }
                            if (!(form.agreed as ObservableBoolean).get()) {
                                viewModel.sendEvent(RefundAccountChangeEvent.ShowMessage(stringProvider.messageFor(RefundAccountChangeStringProvider.Code.NOT_CHECKED_AGREE)))
                                return
                            }
                            // Status is set to LOADING before the request, so the loading include
                            // receives it through mask 0x488. ResponseDispatcher2 is given the
                            // view model to receive the outcome.
                            viewModel.networkStatus.set(NetworkStatus.LOADING)
                            val apiHolder = viewModel.apiProvider.apiHolder as IdusApiHolder
                            // Removes every occurrence of the marker text from the bank label
                            // before it is sent.
                            val bank = (bankName.get() ?: "").replace(" \u25bc", "")
                            val account = accountNumber.get() ?: ""
                            val holder = (form.depositor as ObservableField<String>).get() ?: ""
                            val onResult = ResponseDispatcher2(17, viewModel)
                            val api = apiHolder.api
                            // Creates and stores a UserSession instance when none exists. userInfo
                            // may still be null, and the userId passed is then null.
                            var session = UserSession.instance
                            if (session == null) {
                                session = UserSession()
                                UserSession.instance = session
                            }
                            val userInfo = UserSession.getUserInfo(session)
                            // The request subscribes on the io scheduler and delivers on the main
                            // thread. Errors go through the SingleDoOnError wrapper and results
                            // through the subscriber, both built around the same onResult
                            // dispatcher.
                            val subscribeOn = api.changeRefundAccount(userInfo?.userId, bank, account, holder)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            val scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                            val observeOn = SingleObserveOn(subscribeOn, scheduler)
                            val dispatcher = TaggedCallback(17, onResult)
                            val callback = Callback(4, dispatcher)
                            val request = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, callback)
                            val resultCallback = ResultCallback(16, onResult)
                            request.subscribe(Callback(1, resultCallback))
                            return
                        }
                    }
                    // Reached when the account number is blank or null, or contains any non-digit.
                    viewModel.sendEvent(RefundAccountChangeEvent.ShowMessage(stringProvider.messageFor(RefundAccountChangeStringProvider.Code.EMPTY_BANK_ACCOUNT)))
                    return
                }
            }
        } else {
            // Sends the view model's current bank list for selection.
            val viewModel = viewModel
            if (viewModel != null) {
                viewModel.sendEvent(RefundAccountChangeEvent.ShowBankList(viewModel.banks))
            }
        }
    }

    /**
     * Bit 0x20, read by mask 0x4a0, re-checks agreeToggle.
     */
    fun onChangeAgree(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. Bit map: 1 account number, 2 bank name, 8 status, 0x20 agree,
     * 0x40 depositor, 0x80 view model, 0x100 label, 0x200 title, 0x400 all. For example, a
     * depositor edit sets 0x40, and 0x40 & 0x4c0 is nonzero, so only the depositor text is reread
     * and rewritten.
     */
    public override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = viewModel
        val label = buttonText
        val title = toolbarTitle
        var status: NetworkStatus? = null
        var accountNumberValue: String? = null
        var bankNameValue: String? = null
        var agreed = false
        var depositorValue: String? = null
        // 0x4eb is the union of all view-model-derived masks; when none of its bits is set, the
        // view model is not read.
        if ((dirty and 0x4ebL) != 0L) {
            if ((dirty and 0x488L) != 0L) {
                val networkStatus = viewModel?.networkStatus
                // updateRegistration replaces the object observed in slot 3, so a replaced view
                // model's status no longer notifies this binding.
                updateRegistration(3, networkStatus)
                if (networkStatus != null) {
                    status = networkStatus.get() as NetworkStatus?
                }
            }
            if ((dirty and 0x4e3L) != 0L) {
                // form may be null. The safe casts keep nulls, so the values stay null and false,
                // and the views receive null text and an unchecked toggle.
                val form = viewModel?.form
                if ((dirty and 0x481L) != 0L) {
                    val accountNumber = form?.accountNumber as ObservableField<String>?
                    updateRegistration(0, accountNumber)
                    if (accountNumber != null) {
                        accountNumberValue = accountNumber.get()
                    }
                }
                if ((dirty and 0x482L) != 0L) {
                    val bankName = form?.bankName as ObservableField<String>?
                    updateRegistration(1, bankName)
                    if (bankName != null) {
                        bankNameValue = bankName.get()
                    }
                }
                if ((dirty and 0x4a0L) != 0L) {
                    val agree = form?.agreed as ObservableBoolean?
                    updateRegistration(5, agree)
                    if (agree != null) {
                        agreed = agree.get()
                    }
                }
                if ((dirty and 0x4c0L) != 0L) {
                    val depositor = form?.depositor as ObservableField<String>?
                    updateRegistration(6, depositor)
                    if (depositor != null) {
                        depositorValue = depositor.get()
                    }
                }
            }
        }
        val labelDirty = dirty and 0x500L
        val titleDirty = dirty and 0x600L
        if ((dirty and 0x4c0L) != 0L) {
            TextBindingAdapter.setText(depositorEditText, depositorValue)
        }
        // Runs only on a full rebind. It installs the text watchers, the toggle listener and both
        // click callbacks once, and sets the notice text from resources.
        if ((dirty and 0x400L) != 0L) {
            TextBindingAdapter.setTextWatcher(depositorEditText, depositorListener)
            submitButton.setOnClickListener(submitClickListener)
            CheckedBindingAdapters.setListeners(agreeToggle, null, agreeListener)
            TextBindingAdapter.setTextWatcher(accountNumberEditText, accountNumberListener)
            bankButton.setOnClickListener(cancelClickListener)
            val view = noticeTextView
            TextViewExtensionsKt.setStyledText(view, view.resources.getString(R.string.refund_account_change_notice))
        }
        if (labelDirty != 0L) {
            TextBindingAdapter.setText(submitButton, label)
        }
        if ((dirty and 0x4a0L) != 0L) {
            CheckedBindingAdapters.setChecked(agreeToggle, agreed)
        }
        if ((dirty and 0x488L) != 0L) {
            loadingLayout.setNetworkStatus(status)
        }
        if (titleDirty != 0L) {
            toolbarLayout.setTitle(title)
        }
        if ((dirty and 0x481L) != 0L) {
            TextBindingAdapter.setText(accountNumberEditText, accountNumberValue)
        }
        if ((dirty and 0x482L) != 0L) {
            TextBindingAdapter.setText(bankButton, bankNameValue)
        }
        // Runs the included bindings' pending work after this layout's own, on every pass.
        executeBindingsOn(toolbarLayout)
        executeBindingsOn(loadingLayout)
    }

    /**
     * True while this binding or either include still has changes pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true
        }
        if (loadingLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets only 0x400, which every mask contains, and invalidates both includes so the whole tree
     * rebinds.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024L
        }
        toolbarLayout.invalidateAll()
        loadingLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Maps the registration slots used by updateRegistration to dirty bits; slot 6 is the
     * depositor field, bit 0x40. Unknown slots and non-zero field ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeAccountNumber(fieldId)
            1 -> return onChangeBankName(fieldId)
            2 -> return onChangeToolbar(fieldId)
            3 -> return onChangeStatus(fieldId)
            4 -> return onChangeLoading(fieldId)
            5 -> return onChangeAgree(fieldId)
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                        return true
                    }
                }
            }
            else -> {
            }
        }
        return false
    }

    companion object {

        /**
         * 15 slots, matching the count passed to mapBindings.
         */
        private val includedLayouts: androidx.databinding.ViewDataBinding.IncludedLayouts = androidx.databinding.ViewDataBinding.IncludedLayouts(15)

        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("layout_navigation_toolbar", "layout_loading")
            // Slots 7 and 8 inside the root (slot 0) receive the toolbar and loading includes.
            includedLayouts.setIncludes(0, layouts, intArrayOf(7, 8), intArrayOf(R.layout.layout_navigation_toolbar, R.layout.layout_loading))
            viewsWithIds = SparseIntArray()
            // Slots 9 to 14 map views that have ids but get no field in this binding.
            viewsWithIds.put(R.id.cl_refund_account_info, 9)
            viewsWithIds.put(R.id.tv_depositor_title, 10)
            viewsWithIds.put(R.id.tv_bank_title, 11)
            viewsWithIds.put(R.id.tv_account_title, 12)
            viewsWithIds.put(R.id.barrier, 13)
            viewsWithIds.put(R.id.tv_agree, 14)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only id 124 is handled; the label and the title arrive through setName and onChangePhone
        // instead.
        when (variableId) {
            124 -> setViewModel(value as RefundAccountChangeViewModel?)
            else -> return false
        }
        return true
    }
}
