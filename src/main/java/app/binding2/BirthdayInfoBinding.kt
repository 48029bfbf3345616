/*
 * Binds a birthday date-picker screen to a DatePickerViewModel. Its state's header text, input
 * mode, day, month, year, today-selected switch and range-mode checkbox flow into the views. The
 * picker, checkbox and switch write user edits back into the same observables through inverse
 * listeners. A change to a registered observable comes back through onFieldChange as one bit in
 * mDirtyFlags, and setItem and invalidateAll set the item and setup bits. executeBindings later
 * takes and clears those bits, recomputes only the values whose masks match, and pushes them to
 * the views. The two nested Function0 classes carry the current view model into the submit
 * button's and notice text's click handlers.
 */
package app.binding2

import androidx.databinding.adapters.CompoundButtonBindingAdapter as CheckedBindingAdapters
import androidx.databinding.adapters.DatePickerBindingAdapter as DateBindingAdapters
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import birthdayevent.BirthdayEvent
import mappers.CallbackFunction
import drawables.DrawableUtils
import app.datepicker.DatePickerViewModel
import app.datepicker.DatePickerState as ViewModelState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.DateType
import kr.zalnobex.me.idus.api.model.myinfo.user.DisplayStatus
import kr.zalnobex.me.idus.api.model.myinfo.user.UpdateBirthdayRequest
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserBirthdayUseCase
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt.setUnderlinedText
import app.util3.setTrue

/**
 * Slots 6, 2, 8 and 4 of the mapped view array go to the superclass as the button, date picker,
 * image view and switch; slots 7 to 9 are filled through viewsWithIds.
 */
class BirthdayInfoBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : DatePickerBinding(bindingComponent, root, bindings[6] as AppCompatButton, bindings[2] as DatePicker, bindings[8] as AppCompatImageView, bindings[4] as SwitchCompat) {
  /**
   * Created on the first executeBindings pass that sees a non-null item and reused on later
   * passes, with its value repointed to whichever view model is current.
   */
  var navigateAction: BirthdayInfoBinding.NavigateAction? = null

  /**
   * Same reuse rule as navigateAction; this instance becomes the submit button's click action.
   */
  var submitAction: BirthdayInfoBinding.SubmitBirthdayAction? = null

  /**
   * Fired by the picker on a user edit: copies its day into state.day, which reaches bit 0x4
   * through onChangeDay once registered; nothing is written while item or its state is null.
   */
  val dayChangeListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val value = mboundView3.dayOfMonth
      (item?.state?.day as ObservableInt?)?.set(value)
    }
  }

  /**
   * As dayChangeListener, but for the month, feeding bit 0x10 through onChangeMonth.
   */
  val monthChangeListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val value = mboundView3.month
      (item?.state?.month as ObservableInt?)?.set(value)
    }
  }

  /**
   * As dayChangeListener, but for the year, feeding bit 0x20 through onChangeYear.
   */
  val yearChangeListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val value = mboundView3.year
      (item?.state?.year as ObservableInt?)?.set(value)
    }
  }

  /**
   * Writes the checkbox state into isRangeMode, which SubmitBirthdayAction turns into LUNAR when
   * true and SOLAR when false.
   */
  val checkBoxListener: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val value = checkBox.isChecked
      (item?.state?.isRangeMode as ObservableBoolean?)?.set(value)
    }
  }

  /**
   * Writes the switch state into isTodaySelected, which picks the switch track drawable and, on
   * submit, SHOW or HIDDEN.
   */
  val mboundView5AttrChanged: InverseBindingListener = object : InverseBindingListener {
    override fun onChange() {
      val value = mboundView5.isChecked
      (item?.state?.isTodaySelected as ObservableBoolean?)?.set(value)
    }
  }

  /**
   * One bit per pending update: 0x1 header text, 0x2 input mode, 0x4 day, 0x8 today selected, 0x10
   * month, 0x20 year, 0x40 range mode, 0x80 item, 0x100 full setup. It starts as all ones, but the
   * init's invalidateAll replaces that with 0x100 alone. Every read and write holds this binding's
   * lock.
   */
  var mDirtyFlags: Long = -1L

  val labelText: AppCompatTextView

  val checkBox: AppCompatCheckBox

  val noticeText: AppCompatTextView

  // The views the bindings below use under their generated names: the submit button, the picker and the show switch.
  private val mboundView2: AppCompatButton get() = button

  private val mboundView3: DatePicker get() = datePicker

  private val mboundView5: SwitchCompat get() = toggleSwitch

  /**
   * Maps the root's view tree into ten slots; viewsWithIds puts tv_title, iv_close and ll_cta at
   * 7, 8 and 9.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
      bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewsWithIds)
  )

  /**
   * Clears the layout tags on the bound views, tags the root with this binding, and schedules the
   * first full bind through invalidateAll.
   */
  init {
    // Views without a field of their own are still type-checked.
    bindings[9] as LinearLayoutCompat?
    bindings[7] as AppCompatTextView?
    mboundView2.setTag(null)
    mboundView3.setTag(null)
    (bindings[0] as LinearLayoutCompat).setTag(null)
    labelText = bindings[1] as AppCompatTextView
    labelText.setTag(null)
    checkBox = bindings[3] as AppCompatCheckBox
    checkBox.setTag(null)
    noticeText = bindings[5] as AppCompatTextView
    noticeText.setTag(null)
    mboundView5.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  /**
   * Marks bit 0x80, which every item-dependent mask includes, notifies BR id 115 and requests a
   * rebind; the views only change when executeBindings runs.
   */
  override fun setItem(item: DatePickerViewModel?) {
    this.mItem = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x80L
    }
    notifyPropertyChanged(115)
    requestRebind()
  }

  /**
   * The flags are copied and cleared under the lock, so a change that arrives during the pass
   * stays set for the next one. For example, after onChangeSwitchChecked sets 0x8, masks 0x1ff and
   * 0x188 match, so only the switch's checked state and track drawable are updated; 0x1b4 does not
   * match, and the picker is left alone.
   */
  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val viewModel: DatePickerViewModel? = item
    var viewModelCalendarDayValue: Int = 0
    var androidxDatabindingViewDataBindingSafeUnboxFallbackIsInputMode: Boolean = false
    var viewModelIsTodaySelectedDrawable: Drawable? = null
    var viewModelHeaderText: String? = null
    var androidxDatabindingViewDataBindingSafeUnboxFallbackIsRangeMode: Boolean = false
    var viewModelImpl7: NavigateAction? = null
    var viewModelCalendarYearValue: Int = 0
    var viewModelImpl6: SubmitBirthdayAction? = null
    var viewModelCalendarMonthValue: Int = 0
    var androidxDatabindingViewDataBindingSafeUnboxViewModelIsTodaySelected: Boolean = false
    // 0x1ff covers every source bit; with none of them set, only the drawable-choice bits could
    // remain and no value is read.
    if (dirtyFlags and 0x1ffL != 0L) {
      // The actions are repointed only when the item or setup bit is set and a view model exists;
      // otherwise both locals stay null.
      if (dirtyFlags and 0x180L != 0L && viewModel != null) {
        if (this.navigateAction == null) {
          this.navigateAction = NavigateAction().also { viewModelImpl7 = it }
        } else {
          viewModelImpl7 = this.navigateAction
        }
        viewModelImpl7?.value = viewModel
        if (this.submitAction == null) {
          this.submitAction = SubmitBirthdayAction().also { viewModelImpl6 = it }
        } else {
          viewModelImpl6 = this.submitAction
        }
        viewModelImpl6?.value = viewModel
      }
      val viewModelState: ViewModelState? = viewModel?.state
      // updateRegistration ties slot 0 to this observable, or drops the slot when it is null, so
      // later changes return as bit 0x1.
      if (dirtyFlags and 0x181L != 0L) {
        val viewModelStateHeaderText: ObservableField<String>? = viewModelState?.headerText as ObservableField<String>?
        updateRegistration(0, viewModelStateHeaderText)
        if (viewModelStateHeaderText != null) {
          viewModelHeaderText = viewModelStateHeaderText.get()
        }
      }
      if (dirtyFlags and 0x182L != 0L) {
        val viewModelStateIsInputMode: ObservableBoolean? = viewModelState?.isInputMode as ObservableBoolean?
        updateRegistration(1, viewModelStateIsInputMode)
        if (viewModelStateIsInputMode != null) {
          androidxDatabindingViewDataBindingSafeUnboxFallbackIsInputMode = viewModelStateIsInputMode.get()
        }
      }
      // Day, month and year share mask 0x1b4, so a change to any one of them re-reads and
      // re-registers all three and resets the picker with the full date; a missing observable
      // leaves its value at 0.
      if (dirtyFlags and 0x1b4L != 0L) {
        val viewModelStateDay: ObservableInt? = viewModelState?.day as ObservableInt?
        val viewModelStateMonth: ObservableInt? = viewModelState?.month as ObservableInt?
        val viewModelStateYear: ObservableInt? = viewModelState?.year as ObservableInt?
        updateRegistration(2, viewModelStateDay)
        updateRegistration(4, viewModelStateMonth)
        updateRegistration(5, viewModelStateYear)
        if (viewModelStateDay != null) {
          viewModelCalendarDayValue = viewModelStateDay.get()
        }
        if (viewModelStateMonth != null) {
          viewModelCalendarMonthValue = viewModelStateMonth.get()
        }
        if (viewModelStateYear != null) {
          viewModelCalendarYearValue = viewModelStateYear.get()
        }
      }
      val dirtyFlagsTodaySelected: Long = dirtyFlags and 0x188L
      if (dirtyFlagsTodaySelected != 0L) {
        val viewModelStateIsTodaySelected: ObservableBoolean? = viewModelState?.isTodaySelected as ObservableBoolean?
        updateRegistration(3, viewModelStateIsTodaySelected)
        if (viewModelStateIsTodaySelected != null) {
          androidxDatabindingViewDataBindingSafeUnboxViewModelIsTodaySelected = viewModelStateIsTodaySelected.get()
        }
        if (dirtyFlagsTodaySelected != 0L) {
          // Records which track drawable was chosen.
          dirtyFlags = dirtyFlags or if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsTodaySelected) 0x400L else 0x200L
        }

        // Resolved from the switch's own context on each pass where 0x188 matches.
        viewModelIsTodaySelectedDrawable = DrawableUtils.getDrawable(
            mboundView5.context,
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsTodaySelected) R.drawable.switch_track_on else R.drawable.switch_track_off
        )
      }
      // Range mode uses slot 6, which onFieldChange handles inline as bit 0x40.
      if (dirtyFlags and 0x1c0L != 0L) {
        val viewModelStateIsRangeMode: ObservableBoolean? = viewModelState?.isRangeMode as ObservableBoolean?
        updateRegistration(6, viewModelStateIsRangeMode)
        if (viewModelStateIsRangeMode != null) {
          androidxDatabindingViewDataBindingSafeUnboxFallbackIsRangeMode = viewModelStateIsRangeMode.get()
        }
      }
    }
    // Both click listeners are set again; with a null item they receive null actions.
    if (dirtyFlags and 0x180L != 0L) {
      setThrottledClickListenerWithDelay(0L, mboundView2, viewModelImpl6)
      setThrottledClickListenerWithDelay(0L, noticeText, viewModelImpl7)
    }
    if (dirtyFlags and 0x1b4L != 0L) {
      // Pushes the date and attaches the three inverse listeners that copy user edits back into
      // state.
      DateBindingAdapters.setListeners(mboundView3, viewModelCalendarYearValue, viewModelCalendarMonthValue, viewModelCalendarDayValue, null, yearChangeListener, monthChangeListener, dayChangeListener)
    }
    if (dirtyFlags and 0x181L != 0L) {
      TextBindingAdapters.setText(labelText, viewModelHeaderText)
    }
    if (dirtyFlags and 0x1c0L != 0L) {
      CheckedBindingAdapters.setChecked(checkBox, androidxDatabindingViewDataBindingSafeUnboxFallbackIsRangeMode)
    }
    // Only invalidateAll sets 0x100, so these listeners and the underlined notice text are
    // installed on a full rebind and not on each item change.
    if (dirtyFlags and 0x100L != 0L) {
      CheckedBindingAdapters.setListeners(checkBox, null, checkBoxListener)
      setUnderlinedText(noticeText, String.format(noticeText.resources.getString(R.string.notice_allowed_personal_information)))
      CheckedBindingAdapters.setListeners(mboundView5, null, mboundView5AttrChanged)
    }
    if (dirtyFlags and 0x182L != 0L) {
      // The notice text's visibility is passed the negation of isInputMode.
      bindVisibility(noticeText, !androidxDatabindingViewDataBindingSafeUnboxFallbackIsInputMode)
    }
    if (dirtyFlags and 0x188L != 0L) {
      // The checked state and the track drawable come from the same isTodaySelected snapshot.
      CheckedBindingAdapters.setChecked(mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelIsTodaySelected)
      this.mboundView5.trackDrawable = viewModelIsTodaySelectedDrawable
    }
  }

  /**
   * True while any dirty bit is pending, including the setup bit.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  /**
   * Replaces the flags with the setup bit alone instead of OR-ing it in; every mask includes
   * 0x100, so the next pass rebinds everything.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 256L
    }
    requestRebind()
  }

  /**
   * localFieldId is the slot given to updateRegistration and selects the dirty bit to set. Only
   * fieldId 0, a change to the whole object, returns true and so asks for a rebind.
   */
  override fun onFieldChange(
    localFieldId: Int,
    viewModel: Any?,
    fieldId: Int
  ): Boolean {
    return when (localFieldId) {
      0 -> {
        viewModel as ObservableField<*>?
        onChangeBirthdayText(fieldId)
      }
      1 -> {
        viewModel as ObservableBoolean?
        onChangeNotAllowed(fieldId)
      }
      2 -> {
        viewModel as ObservableInt?
        onChangeDay(fieldId)
      }
      3 -> {
        viewModel as ObservableBoolean?
        onChangeSwitchChecked(fieldId)
      }
      4 -> {
        viewModel as ObservableInt?
        onChangeMonth(fieldId)
      }
      5 -> {
        viewModel as ObservableInt?
        onChangeYear(fieldId)
      }
      6 -> {
        viewModel as ObservableBoolean?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
            return true
          }
        }
        false
      }
      else -> false
    }
  }

  /**
   * Each onChange method below ignores any fieldId other than 0 and otherwise sets its bit under
   * the lock and returns true; here bit 0x1 covers the header text.
   */
  fun onChangeBirthdayText(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
      return true
    }
  }

  /**
   * Bit 0x2 covers isInputMode, which controls the notice text's visibility.
   */
  fun onChangeNotAllowed(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
      return true
    }
  }

  /**
   * Bit 0x4 covers the day.
   */
  fun onChangeDay(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
      return true
    }
  }

  /**
   * Bit 0x8 covers isTodaySelected.
   */
  fun onChangeSwitchChecked(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
      return true
    }
  }

  /**
   * Bit 0x10 covers the month.
   */
  fun onChangeMonth(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x10L
      return true
    }
  }

  /**
   * Bit 0x20 covers the year.
   */
  fun onChangeYear(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x20L
      return true
    }
  }

  /**
   * Click action for the notice text. It sends an OpenNotice event with the view model's dateText,
   * and it throws NullPointerException if invoked before executeBindings has set value.
   */
  class NavigateAction : Function0<Unit> {
    var value: DatePickerViewModel? = null

    override fun invoke() {
      value!!.onEvent(BirthdayEvent.OpenNotice(value!!.dateText))
    }
  }

  /**
   * Marks selection enabled, then builds the request from the selected timestamp and the formatted
   * date. For example, with the range checkbox checked and the switch off, the request carries
   * DateType.LUNAR and DisplayStatus.HIDDEN.
   */
  class SubmitBirthdayAction : Function0<Unit> {
    var value: DatePickerViewModel? = null

    override fun invoke(): Unit {
      val viewModel = value!!
      val state: ViewModelState = viewModel.state
      setTrue(state.isSelectionEnabled as ObservableBoolean)
      val request: UpdateBirthdayRequest = UpdateBirthdayRequest(viewModel.selectedTimestamp, viewModel.formatSelectedDate(), if ((state.isRangeMode as ObservableBoolean).get()) DateType.LUNAR else DateType.SOLAR, if ((state.isTodaySelected as ObservableBoolean).get()) DisplayStatus.SHOW else DisplayStatus.HIDDEN)
      val disposables = viewModel.disposables
      // The update use case (the holder's second slot) runs this io -> main-thread request and keeps it in disposables.
      (viewModel.useCase.second as UpdateUserBirthdayUseCase).execute(request, disposables) { viewModel.onBirthdayUpdated(it) }
    }
  }

  /**
   * Slot numbers for the views found by resource id, each above the tagged slots 0 to 6.
   */
  companion object {
    @JvmField
    val viewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.tv_title, 7)
      put(R.id.iv_close, 8)
      put(R.id.ll_cta, 9)
    }
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      115 -> setItem(value as DatePickerViewModel?)
      else -> return false
    }
    return true
  }
}
