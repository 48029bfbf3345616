/*
 * Loads a user's birthday settings through BirthdayUseCase into a shared BirthdayFormState, lets
 * the form edit them, and sends the edited values back. loadBirthday fills the year, month, day
 * and the lunar, show and agree flags, and stores userId and notice. updateBirthday later reads
 * those same form fields and userId, so userId is sent as null unless a load has succeeded first.
 * Both requests share one CompositeDisposable, which is cleared in onCleared. The loading view is
 * shown before each request and hidden as the first step of each callback.
 */
package kr.zalnobex.me.idus.presentation.common.user.birthday.updatedialog.viewmodel

import base.BaseViewModel
import birthday.BirthdayFormState
import birthday.BirthdayUseCase
import viewevent.ViewEvent
import util.hide
import util.load
import holder.Holder
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.api.model.anniversary.DateType
import kr.zalnobex.me.idus.api.model.myinfo.user.AllowedStatus
import kr.zalnobex.me.idus.api.model.myinfo.user.DisplayStatus
import kr.zalnobex.me.idus.api.model.myinfo.user.UpdateBirthdayRequest
import resource.Resource

class UpdateBirthdayViewModel(
    private val useCase: BirthdayUseCase
) : BaseViewModel() {

    val formState = BirthdayFormState()

    var userId: Long? = null

    private val disposables = CompositeDisposable()

    var onSuccess: (() -> Unit)? = null

    var notice: String = ""

    fun loadBirthday() {
        formState.loadingView.load()
        useCase.getBirthday.execute(disposables) { result ->
            formState.loadingView.hide()
            when (result) {
                is Resource.Success -> {
                    val response = result.data
                    userId = response.id

                    val birthday = response.birthday
                    // A null or empty birthday falls back to 2000-01-01, so the form opens on that
                    // date.
                    val birthdayDate = if (birthday.isNullOrEmpty()) "2000-01-01" else birthday
                    // A string that fails to parse yields null here instead of throwing, and the
                    // calendar below then falls back to today's date.
                    val parsedDate = try {
                        SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(birthdayDate)
                    } catch (e: Exception) {
                        null
                    }
                    val calendar = if (parsedDate != null) {
                        Calendar.getInstance().apply {
                            firstDayOfWeek = Calendar.SUNDAY
                            time = parsedDate

                        }
                    } else {
                        Calendar.getInstance()
                    }
                    formState.year.set(calendar.get(Calendar.YEAR))
                    // Calendar.MONTH is zero-based, so 1995-03-07 stores year 1995, month 2, day
                    // 7. currentDateString hands these back to Calendar.set, which uses the same
                    // base.
                    formState.month.set(calendar.get(Calendar.MONTH))
                    formState.day.set(calendar.get(Calendar.DAY_OF_MONTH))

                    val displayText = birthdayDate.ifEmpty { "2000-01-01" }
                    formState.birthdayText.set(displayText)

                    formState.isLunar.set(response.parsedDateType == DateType.LUNAR)
                    formState.isShow.set(response.parsedDisplayStatus == DisplayStatus.SHOW)
                    formState.isAgree.set(response.parsedAllowedStatus == AllowedStatus.AGREE)

                    // Rebuilt from the form fields rather than the raw string, so 1995-03-07 shows
                    // as "1995년 3월 7일".
                    formState.birthdayText.set(
                        currentDateString().toDateString("yyyy-MM-dd", "yyyy년 M월 d일", Locale.KOREA)
                    )
                    // A missing applicable period sends empty strings for both bounds.
                    onEvent(
                        ViewEvent.ApplicablePeriodLoaded(
                            response.applicablePeriod?.startDate ?: "",
                            response.applicablePeriod?.endDate ?: ""
                        )
                    )
                    notice = response.notice ?: ""
                }

                is Resource.Error -> showError(result.error, false)

                else -> Unit
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    // Rewrites the displayed birthday text from the selected year, month and day.
    val dateCallback: (androidx.databinding.BaseObservable) -> Unit = { _ ->
        formState.birthdayText.set(
            currentDateString().toDateString("yyyy-MM-dd", "yyyy년 M월 d일", Locale.KOREA)
        )
    }

    /**
     * A fresh Calendar keeps today's time of day and takes only the form's date. Calendar is
     * lenient by default, so an out-of-range day rolls forward: year 2001, month 1, day 30 gives
     * 2001-03-02. A failed format returns an empty string.
     */
    fun currentDateString(): String {
        val calendar = Calendar.getInstance()
        calendar.set(formState.year.get(), formState.month.get(), formState.day.get())
        return calendar.time.toDateString("yyyy-MM-dd", Locale.KOREA) ?: ""
    }

    fun updateBirthday() {
        formState.loadingView.load()
        val request = UpdateBirthdayRequest(
            id = userId,
            birthday = currentDateString(),
            dateType = if (formState.isLunar.get()) DateType.LUNAR else DateType.SOLAR,
            displayStatus = if (formState.isShow.get()) DisplayStatus.SHOW else DisplayStatus.HIDDEN
        )
        useCase.updateBirthday.execute(request, disposables) { result ->
            formState.loadingView.hide()
            when (result) {
                is Resource.Success -> {
                    // The allowed label is passed on only while agreement is unset; otherwise the
                    // event carries an empty label.
                    val label = if (!formState.isAgree.get()) result.data.allowedLabel?.label.orEmpty() else ""
                    // The event goes to the held view model, if any, and to this view model's own
                    // listeners, and then onSuccess runs.
                    listenerRef?.value?.onEvent(ViewEvent.BirthdayUpdated(label))
                    onEvent(ViewEvent.BirthdayUpdated(label))
                    onSuccess?.invoke()
                }

                is Resource.Error -> showError(result.error, false)

                else -> Unit
            }
        }
    }

    var listenerRef: Holder<BaseViewModel>? = null

    /**
     * Parses with fromPattern, then formats with toPattern. It returns null if either step throws.
     */
    private fun String.toDateString(fromPattern: String, toPattern: String, locale: Locale): String? {
        val date = try {
            SimpleDateFormat(fromPattern, locale).parse(this)
        } catch (e: Exception) {
            null
        }
        return date?.toDateString(toPattern, locale)
    }

    private fun Date.toDateString(pattern: String, locale: Locale): String? =
        try {
            SimpleDateFormat(pattern, locale).format(this)
        } catch (e: Exception) {
            null
        }

}
