/*
 * Binds the anniversary registration screen's views to a RegisterAnniversaryViewModel and writes
 * the user's edits back into it. Each observable the view model exposes is registered under a
 * local slot. A change in slot n sets one bit of mDirtyFlags, and executeBindings later takes a
 * snapshot of those bits and refreshes only the views whose mask contains a set bit. Two higher
 * bits, one for a new view model and one for a full invalidation, are part of every mask, so
 * either one refreshes everything. The inner listener classes carry the reverse path, copying
 * checkbox, date picker and text edits into the view model's formState. An included loading layout
 * is bound as a child and gets the lifecycle owner, invalidation and execution in step with this
 * binding.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.nex3z.flowlayout.FlowLayout
import kr.zalnobex.me.idus.R
import app.anniversary2.AnniversaryItem as AnniversaryType
import kr.zalnobex.me.idus.presentation.anniversary.register.viewmodel.RegisterAnniversaryViewModel
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt.setWidthDp
import app.model.ViewBindingsKt.underlineCurrentText
import androidx.databinding.adapters.CompoundButtonBindingAdapter as CheckedBindingAdapters
import androidx.databinding.adapters.DatePickerBindingAdapter as DatePickerBindingAdapters
import textutils.TextBindingAdapter
import app.bindings.ToolbarBindingsKt.bindToolbarBack

// The views are mapped once and the shared ones are handed to the base binding.
class RegisterAnniversaryBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RegisterAnniversaryBaseBinding(
    bindingComponent,
    root,
    bindings[10] as AppCompatCheckBox,
    bindings[8] as DatePicker,
    bindings[14] as View,
    bindings[4] as AppCompatEditText,
    bindings[2] as FlowLayout,
    bindings[17] as LinearLayoutCompat,
    bindings[1] as Toolbar,
    bindings[5] as AppCompatTextView
) {

    /**
     * The public constructor fills a 19-slot array from the layout. Slot 13 holds the included
     * loading-progress binding, slots 14 to 18 hold views that have ids but no expressions, and
     * the rest hold bound views. The private constructor then hands slots 10, 8, 14, 4, 2, 17, 1
     * and 5 to the base binding.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS))

    /**
     * Created on the first pass that has a view model and reused afterwards, so the click binding
     * keeps the same action object and only its viewModel is refreshed.
     */
    var saveAction: SaveAnniversaryAction? = null

    /**
     * One instance of each two-way listener lives as long as the binding; they are attached to
     * their views only on a pass that includes the full-invalidation bit 0x4000.
     */
    val checkedListener = CheckedChangeListener()
    val dayListener = DayChangeListener()
    val monthListener = MonthChangeListener()
    val yearListener = YearChangeListener()
    val titleChangeListener = TitleChangeListener()
    val allowNotifyListener = AllowNotifyListener()
    val allowRemindListener = AllowRemindListener()

    /**
     * Bits 0x1 to 0x1000 mark local slots 0 to 12 as changed, 0x2000 marks a new view model and
     * 0x4000 a full invalidation. The starting value of -1 is replaced through invalidateAll in
     * the init block before any pass runs. Every read and write of this field inside the class is
     * made under the binding's own lock.
     */
    var mDirtyFlags = -1L

    /**
     * Views the base binding does not receive, taken from their array slots; slot 13 is the
     * included layout's binding rather than a view.
     */
    val flagBinding: FlagBinding
    val notifyCheckBox: AppCompatCheckBox
    val remindLabel: AppCompatTextView
    val dateLabel: AppCompatTextView
    val chipLabel: AppCompatTextView
    val nameLabel: AppCompatTextView
    val remindCheckBox: AppCompatCheckBox

    init {
        this.flagBinding = bindings[13] as FlagBinding
        this.notifyCheckBox = bindings[11] as AppCompatCheckBox
        this.remindLabel = bindings[12] as AppCompatTextView
        this.dateLabel = bindings[3] as AppCompatTextView
        this.chipLabel = bindings[6] as AppCompatTextView
        this.nameLabel = bindings[7] as AppCompatTextView
        this.remindCheckBox = bindings[9] as AppCompatCheckBox

        // mapBindings has already read the layout's tags to fill the array, so each mapped view's
        // tag is cleared here.
        this.checkBox.tag = null
        this.datePicker.tag = null
        this.editText.tag = null
        this.flowLayout.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // Registers the included loading binding as a child of this one.
        setContainedBinding(this.flagBinding)
        this.notifyCheckBox.tag = null
        this.remindLabel.tag = null
        this.dateLabel.tag = null
        this.chipLabel.tag = null
        this.nameLabel.tag = null
        this.remindCheckBox.tag = null
        this.toolbar.tag = null
        this.titleText.tag = null
        setRootTag(root)
        // Sets only the full-invalidation bit and schedules the first pass, so the screen is bound
        // even before a view model is set; with none, every value keeps its default from
        // executeBindings.
        invalidateAll()
    }

    /**
     * Forwarded so the included loading layout observes with the same lifecycle owner as this
     * binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.flagBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 0x2000 is in every mask in executeBindings, so a new view model re-reads every
     * observable and re-registers each slot against the new objects. 115 is the same variable id
     * that setVariable routes here.
     */
    override fun setViewModel(viewModel: RegisterAnniversaryViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x2000L
        }
        this.notifyPropertyChanged(115)
        super.requestRebind()
    }

    /**
     * fieldId 0 is the data-binding id for "all properties", which is what an ObservableField
     * reports on set. Any other id is ignored and returns false, so no rebind is requested; the
     * same rule holds for each handler below.
     */
    fun onChangeChipsField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    fun onChangeTitleField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    fun onChangeDayField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4L
                return true
            }
        }
        return false
    }

    fun onChangeNameField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x400L
                return true
            }
        }
        return false
    }

    fun onChangeTitleTextField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onChangeNameLabelField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    fun onChangeRemindField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8L
                return true
            }
        }
        return false
    }

    fun onChangeAllowField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    fun onChangeDateField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    fun onChangeNotifyField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x800L
                return true
            }
        }
        return false
    }

    fun onChangeMonthField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onChangeYearField(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 selectedType, 1
     * helperText, 2 day, 3 isRepeat, 4 month, 5 title, 6 year, 7 isLunar, 8 types, 9 isLoading, 10
     * error, 11 isYearUnknown, 12 typeRequiresInput. Each sets the bit 1 shl slot, e.g. slot 10
     * sets 0x400. Returning true lets the base schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeTitleField(fieldId)
            1 -> this.onChangeTitleTextField(fieldId)
            2 -> this.onChangeDayField(fieldId)
            3 -> this.onChangeRemindField(fieldId)
            4 -> this.onChangeMonthField(fieldId)
            5 -> this.onChangeNameLabelField(fieldId)
            6 -> this.onChangeYearField(fieldId)
            7 -> this.onChangeDateField(fieldId)
            8 -> this.onChangeChipsField(fieldId)
            9 -> this.onChangeAllowField(fieldId)
            10 -> this.onChangeNameField(fieldId)
            11 -> this.onChangeNotifyField(fieldId)
            // Slot 12 is handled inline with the same rule and sets 0x1000.
            12 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1000L
                    return true
                }
            }
            else -> false
        }
    }

    override fun executeBindings() {
        var flags: Long
        // The snapshot and the reset happen in one locked step, so a change that arrives during
        // the pass sets fresh bits for the next pass and is not lost.
        synchronized(this) { flags = this.mDirtyFlags; this.mDirtyFlags = 0L }
        val vm = this.mViewModel

        var isLoading = false
        var isErrorEmpty = false
        var hasError = false
        var typeList: ObservableArrayList<AnniversaryType>? = null
        var titleValue: String? = null
        var allowNotifyFlag = false
        var dayValue = 0
        var typeCaption: String? = null
        var yearUnknownVisible = false
        var notifyVisible = false
        var monthValue = 0
        var placeholder: String? = null
        var allowRemindFlag = false
        var inputWidth = 0
        var errorMessage: String? = null
        var isHighlighted = false
        var action: SaveAnniversaryAction? = null
        var errorField: ObservableField<String>? = null
        var yearUnknownFlag = false
        var remindVisible = false
        var nameValue: String? = null
        var yearValue = 0

        // 0x7fff covers slots 0 to 12 plus the view-model and invalidation bits, which is every
        // bit a change can set.
        if (flags and 0x7fffL != 0L) {
            // Example: if only the selected type changed, flags is 0x1, and 0x1 and 0x6001 is
            // nonzero, so the type's options and hint texts are read again. A null type leaves the
            // defaults: every visibility false and every text null.
            if (flags and 0x6001L != 0L) {
                val typeField = vm?.selectedType
                updateRegistration(0, typeField)
                val type = typeField?.get()
                if (type != null) {
                    remindVisible = type.canSelectLunar
                    notifyVisible = type.canSelectRepeat
                    yearUnknownVisible = type.canSelectUnknownYear
                    typeCaption = type.holderLabel
                    placeholder = type.holderText
                }
            }

            // 0x7efe is every bit except slots 0 and 8, the two read from the view model itself
            // rather than from its formState.
            if (flags and 0x7efeL != 0L) {
                val input = vm?.formState

                if (flags and 0x6002L != 0L) {
                    val helperField = input?.helperText
                    updateRegistration(1, helperField)
                    titleValue = helperField?.get()
                }

                // 0x6054 joins slots 2, 4 and 6, so a change to any one of day, month or year
                // reads all three, because the picker is given all three together. A missing field
                // falls back to 0.
                if (flags and 0x6054L != 0L) {
                    val dayField = input?.day
                    val monthField = input?.month
                    val yearField = input?.year
                    updateRegistration(2, dayField)
                    updateRegistration(4, monthField)
                    updateRegistration(6, yearField)
                    dayValue = dayField?.get() ?: 0
                    monthValue = monthField?.get() ?: 0
                    yearValue = yearField?.get() ?: 0
                }

                if (flags and 0x6008L != 0L) {
                    val allowNotifyField = input?.isRepeat
                    updateRegistration(3, allowNotifyField)
                    allowNotifyFlag = allowNotifyField?.get() ?: false
                }

                if (flags and 0x6020L != 0L) {
                    val nameField = input?.title
                    updateRegistration(5, nameField)
                    nameValue = nameField?.get()
                }

                if (flags and 0x6080L != 0L) {
                    val allowRemindField = input?.isLunar
                    updateRegistration(7, allowRemindField)
                    allowRemindFlag = allowRemindField?.get() ?: false
                }

                if (flags and 0x6200L != 0L) {
                    val loadingField = input?.isLoading
                    updateRegistration(9, loadingField)
                    isLoading = loadingField?.get() ?: false
                }

                if (flags and 0x6400L != 0L) {
                    errorField = input?.error
                    updateRegistration(10, errorField)
                    errorMessage = errorField?.get()
                    // A null error leaves isErrorEmpty false and hasError true, the same as a
                    // nonempty message. Only an empty string gives isErrorEmpty true and hasError
                    // false.
                    isErrorEmpty = errorMessage?.isEmpty() ?: false
                    hasError = !isErrorEmpty
                }

                if (flags and 0x6800L != 0L) {
                    val yearUnknownField = input?.isYearUnknown
                    updateRegistration(11, yearUnknownField)
                    yearUnknownFlag = yearUnknownField?.get() ?: false
                }

                // Bit 0x1000 alone or either broad bit brings in slot 12. With typeRequiresInput
                // true the width passed to setWidthDp is 220; otherwise it is 0.
                val highlightFlags = flags and 0x7000L
                if (highlightFlags != 0L) {
                    val highlightField = input?.typeRequiresInput
                    updateRegistration(12, highlightField)
                    isHighlighted = highlightField?.get() ?: false
                    inputWidth = if (isHighlighted) 220 else 0
                    flags = flags or (if (isHighlighted) 65536L else 32768L)
                }
            }

            // The action is only built when a view model exists. Otherwise it stays null, and that
            // null is what the click binding receives further down.
            if (flags and 0x6000L != 0L && vm != null) {
                action = this.saveAction
                if (action == null) {
                    action = SaveAnniversaryAction()
                    this.saveAction = action
                }
                action.viewModel = vm
            }

            // Registered under slot 8, so a change reported for the list sets 0x100 and rebuilds
            // the chips below.
            if (flags and 0x6100L != 0L) {
                val types = vm?.types
                updateRegistration(8, types)
                typeList = types
            }
        }

        // The androidx setChecked only changes the box when its state differs. Writing back the
        // value a listener has just stored therefore does not fire that listener again.
        if (flags and 0x6800L != 0L) CheckedBindingAdapters.setChecked(this.checkBox, yearUnknownFlag)

        if (flags and 0x6001L != 0L) {
            this.checkBox.bindVisibility(yearUnknownVisible)
            this.editText.hint = placeholder
            this.notifyCheckBox.bindVisibility(notifyVisible)
            TextBindingAdapter.setText(this.dateLabel, typeCaption)
            this.remindCheckBox.bindVisibility(remindVisible)
        }

        // Only a full invalidation attaches the listeners and the toolbar back action; a new view
        // model does not. The listeners look up mViewModel each time they fire, so they follow a
        // later setViewModel without being reattached.
        if (flags and 0x4000L != 0L) {
            CheckedBindingAdapters.setListeners(this.checkBox, null, this.checkedListener)
            TextBindingAdapter.setTextWatcher(this.editText, this.titleChangeListener)
            CheckedBindingAdapters.setListeners(this.notifyCheckBox, null, this.allowNotifyListener)
            CheckedBindingAdapters.setListeners(this.remindCheckBox, null, this.allowRemindListener)
            bindToolbarBack(this.toolbar)
        }

        // Year, month and day are handed to the picker together with the three inverse listeners.
        // DatePicker months count from 0, which matches what MonthChangeListener stores: picking
        // March writes 2.
        if (flags and 0x6054L != 0L) {
            DatePickerBindingAdapters.setListeners(
                this.datePicker, yearValue, monthValue, dayValue,
                null, this.yearListener, this.monthListener, this.dayListener
            )
        }

        if (flags and 0x7000L != 0L) {
            setWidthDp(this.editText, inputWidth)
            this.titleText.bindVisibility(isHighlighted)
        }

        if (flags and 0x6020L != 0L) TextBindingAdapter.setText(this.editText, nameValue)

        if (flags and 0x6400L != 0L) {
            underlineCurrentText(this.editText)
            TextBindingAdapter.setText(this.chipLabel, errorMessage)
            this.chipLabel.bindVisibility(hasError)
            this.nameLabel.bindVisibility(isErrorEmpty)
        }

        // The chips are rebuilt from scratch. Every old chip view is removed, then for each type a
        // chip binding is inflated without a parent, given its item and added. A null or empty
        // list leaves the layout empty.
        if (flags and 0x6100L != 0L) {
            val container = this.flowLayout
            container.removeAllViews()
            if (typeList != null) {
                typeList.forEach { item ->
                    val itemBinding = DataBindingUtil.inflate<AnniversaryTypeChipItemBinding>(
                        LayoutInflater.from(container.context),
                        R.layout.layout_anniversary_type_chip_item,
                        null as ViewGroup?, false, null
                    )
                    itemBinding.setItem(item)
                    // Binds the chip at once, so it is added already showing its item.
                    executeBindingsOn(itemBinding)
                    container.addView(itemBinding.root)
                }
            }
        }

        // The loading state is passed to the included layout's binding.
        if (flags and 0x6200L != 0L) this.flagBinding.setFlagB(isLoading)
        if (flags and 0x6008L != 0L) CheckedBindingAdapters.setChecked(this.notifyCheckBox, allowNotifyFlag)
        // remindLabel is given the save action as a throttled click with a delay of 0.
        if (flags and 0x6000L != 0L) setThrottledClickListenerWithDelay(0L, this.remindLabel, action)
        if (flags and 0x6002L != 0L) TextBindingAdapter.setText(this.nameLabel, titleValue)
        if (flags and 0x6080L != 0L) CheckedBindingAdapters.setChecked(this.remindCheckBox, allowRemindFlag)
        // The child binding's pending changes run in the same pass as this binding's.
        executeBindingsOn(this.flagBinding)
    }

    /**
     * Pending if this binding has dirty bits or the included binding reports pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (this.mDirtyFlags != 0L) return true }
        if (this.flagBinding.hasPendingBindings()) return true
        return false
    }

    /**
     * Overwrites the bits instead of OR-ing them. That is enough because 0x4000 is in every mask,
     * so this single bit refreshes every view and reattaches the listeners; the child is
     * invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) { this.mDirtyFlags = 16384L }
        this.flagBinding.invalidateAll()
        this.requestRebind()
    }

    /**
     * Copies checkBox's state into formState.isYearUnknown, which is slot 11. With no view model
     * or no formState the edit is dropped; otherwise the store fires slot 11 and the next pass
     * sets the box back to the same state.
     */
    inner class CheckedChangeListener : InverseBindingListener {
        override fun onChange() {
            val checked = this@RegisterAnniversaryBinding.checkBox.isChecked
            val vm = this@RegisterAnniversaryBinding.mViewModel
            val input = vm?.formState
            input?.isYearUnknown?.set(checked)
        }
    }

    /**
     * The picker's day goes into formState.day (slot 2); month and year have matching listeners,
     * and any of the three brings the whole date back through the 0x6054 group.
     */
    inner class DayChangeListener : InverseBindingListener {
        override fun onChange() {
            val day = this@RegisterAnniversaryBinding.datePicker.dayOfMonth
            val vm = this@RegisterAnniversaryBinding.mViewModel
            val input = vm?.formState
            input?.day?.set(day)
        }
    }

    inner class MonthChangeListener : InverseBindingListener {
        override fun onChange() {
            val month = this@RegisterAnniversaryBinding.datePicker.month
            val vm = this@RegisterAnniversaryBinding.mViewModel
            val input = vm?.formState
            input?.month?.set(month)
        }
    }

    inner class YearChangeListener : InverseBindingListener {
        override fun onChange() {
            val year = this@RegisterAnniversaryBinding.datePicker.year
            val vm = this@RegisterAnniversaryBinding.mViewModel
            val input = vm?.formState
            input?.year?.set(year)
        }
    }

    /**
     * editText's text goes into formState.title, which is slot 5, so the next pass hands the same
     * text back to the field through setText.
     */
    inner class TitleChangeListener : InverseBindingListener {
        override fun onChange() {
            val text = TextBindingAdapter.getTextString(this@RegisterAnniversaryBinding.editText)
            val vm = this@RegisterAnniversaryBinding.mViewModel
            val input = vm?.formState
            input?.title?.set(text)
        }
    }

    /**
     * notifyCheckBox's state goes into formState.isRepeat, slot 3.
     */
    inner class AllowNotifyListener : InverseBindingListener {
        override fun onChange() {
            val checked = this@RegisterAnniversaryBinding.notifyCheckBox.isChecked
            val vm = this@RegisterAnniversaryBinding.mViewModel
            val input = vm?.formState
            input?.isRepeat?.set(checked)
        }
    }

    /**
     * remindCheckBox's state goes into formState.isLunar, slot 7.
     */
    inner class AllowRemindListener : InverseBindingListener {
        override fun onChange() {
            val checked = this@RegisterAnniversaryBinding.remindCheckBox.isChecked
            val vm = this@RegisterAnniversaryBinding.mViewModel
            val input = vm?.formState
            input?.isLunar?.set(checked)
        }
    }

    /**
     * Runs the view model's register() when the view bound to it is clicked; executeBindings
     * creates it and sets viewModel in the same step.
     */
    class SaveAnniversaryAction : Function0<Unit> {
        var viewModel: RegisterAnniversaryViewModel? = null

        override fun invoke() {
            // !! throws if invoke runs before a view model is assigned; executeBindings hands the
            // action out only after setting one.
            val vm = this.viewModel!!
            // The save button is the view model's register(): the checks, the request (the options a type does not offer
            // take the type's defaults) and the create / update call all stand there (this body was that method inlined).
            vm.register()
        }
    }

    companion object {
        /**
         * 19 matches the slot count in the constructor; the root, slot 0, includes
         * layout_loading_progress, whose binding is placed in slot 13.
         */
        private val INCLUDES = ViewDataBinding.IncludedLayouts(19).apply {
            setIncludes(0, arrayOf("layout_loading_progress"), intArrayOf(13),
                intArrayOf(R.layout.layout_loading_progress))
        }

        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray().apply {
            // Views with ids but no bound expressions take slots 14 to 18; slots 14 and 17 go to
            // the base binding, and the others are only mapped.
            put(R.id.divider, 14)
            put(R.id.ll_contents, 15)
            put(R.id.cl_input, 16)
            put(R.id.ll_check, 17)
            put(R.id.cl_cta, 18)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // 115 is the variable id that setViewModel also reports through notifyPropertyChanged.
        when (variableId) {
            115 -> setViewModel(value as RegisterAnniversaryViewModel?)
            else -> return false
        }
        return true
    }
}
