/*
 * Backs the screen that creates or edits an anniversary, holding the form in RegisterFormState and
 * the anniversary types in an observable list for data binding. initialize fills the form with
 * today's date. fetchData then loads either an existing anniversary's detail (edit mode) or the
 * create page's type list, and picks the type already marked selected. selectType copies that
 * type's rules into the form, and register turns the form into a RegisterAnniversaryRequest and
 * sends it as an update or a create. Requests run on the io scheduler, answer on the main thread
 * and are kept in disposables until onCleared disposes them.
 */
package kr.zalnobex.me.idus.presentation.anniversary.register.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import base.BaseViewModel
import binding.FieldBinder
import app.reward.RegisterResultData
import anniversaryregister.RegisterAnniversaryEvent
import contract.RegisterEvent
import entity.ViewEntity
import eventbus.EventBus
import events.AnniversaryRegisteredEvent
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.RegisterAnniversaryRequest
import logging.LogService
import anniversarylog.RegisterAnniversaryLogger
import app.ops.MappingHelper
import app.anniversary2.AnniversaryItem as AnniversaryType
import app.di.FriendAnniversaryDataSource
import app.di.FriendAnniversaryRepository
import app.survey.SurveyLoader
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import provider.StringProvider
import birthday2.TaggedHolder as AnniversaryUseCase
import registration.RegisterFormState

class RegisterAnniversaryViewModel(
    private val anniversaryId: Long,
    private val userId: String?,
    private val stringProvider: StringProvider,
    private val useCase: AnniversaryUseCase,
    private val logService: LogService
) : BaseViewModel() {

    /**
     * Holds every subscription started by fetchData and register so onCleared can cancel them
     * together; the edit path also hands it to the loader.
     */
    private val disposables = CompositeDisposable()

    /** 전체 폼 상태 (Data Binding용) */
    val formState = RegisterFormState()

    /**
     * Each successful fetchData clears and refills this list; each item's selection flag marks the
     * type shown as picked.
     */
    val types = ObservableArrayList<AnniversaryType>()
    val selectedType = ObservableField<AnniversaryType?>()

    // 기존 기념일 ID와 사용자 정보가 모두 있으면 수정 모드
    val isEditMode = anniversaryId > 0L && userId != null

    /**
     * Both branches end by calling selectType on the first type whose selection flag is already
     * set, so the form follows the server's choice; a Failure goes to handleError with true.
     */
    fun fetchData() {
        if (isEditMode) {
            (useCase.first as SurveyLoader).load(anniversaryId, userId ?: "", disposables) { result ->
                when (result) {
                    is Result2.Success -> {
                        types.clear()
                        types.addAll(MappingHelper.mapAnniversaryTypes((result.data as AnniversaryDetailResponse).anniversaryTypeList, this))
                        types.find { it.selection.get() }?.let { selectType(it) }
                        
                        val response = result.data as AnniversaryDetailResponse
                        // monthDay is read as month, then day, split on a hyphen: "03-15" gives
                        // month 2 (Calendar months count from zero, as in initialize) and day 15;
                        // a missing or unparsable part falls back to January or day 1, so a null
                        // monthDay yields month 0, day 1.
                        val parts = (response.monthDay ?: "").split("-")
                        
                        formState.apply {
                            year.set(response.year ?: 2024)
                            month.set((parts.getOrNull(0)?.toIntOrNull() ?: 1) - 1)
                            day.set(parts.getOrNull(1)?.toIntOrNull() ?: 1)
                            title.set(response.title ?: "")
                            isLunar.set(response.isLunar == true)
                            isYearUnknown.set(response.selectedUnknownYear == true)
                            isRepeat.set(response.selectedRepeat == true)
                        }
                    }
                    is Result2.Failure -> handleError(result.error, true)
                    else -> Unit
                }
            }
        } else {
            val onTypes: (Result2<*>) -> Unit = { result ->
                when (result) {
                    is Result2.Success -> {
                        types.clear()
                        types.addAll(MappingHelper.mapAnniversaryTypes((result.data as kr.zalnobex.me.idus.api.model.anniversary.AnniversaryTypeList).typeList, this))
                        types.find { it.selection.get() }?.let { selectType(it) }
                    }
                    is Result2.Failure -> handleError(result.error, true)
                    else -> Unit
                }
            }
            // The create page lists the types; the answer goes through onTypes on the main thread.
            disposables.add((useCase.third as FriendAnniversaryRepository).apis.getAnniversaryCreatePage()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTypes(Result2.Success(it)) }, { onTypes(Result2.Failure<Any>(it)) }))
        }
    }

    /**
     * Sets the selection flag to true only on items equal to type and to false on all others, then
     * stores type and copies its birthday flag and input description into the form.
     */
    fun selectType(type: AnniversaryType) {
        types.forEach { it.selection.set(it == type) }
        selectedType.set(type)
        formState.apply {
            isBirthday.set(selectedType.get()?.anniversaryType == "BIRTHDAY")
            // A type asks for a name when it carries a name placeholder.
            typeRequiresInput.set(type.holderText.isNotEmpty())
            helperText.set(type.inputDescription)
        }
    }

    /**
     * When the title is null or empty, puts the title_edit message into formState.error and
     * returns without sending anything.
     */
    fun register() {
        val title = formState.title.get()
        if (title.isNullOrEmpty()) {
            formState.error.set(stringProvider.getString(R.string.title_edit))
            return
        }

        val type = selectedType.get()
        val calendar = Calendar.getInstance()
        // Calendar.set is lenient by default, so a day past the month's end rolls forward: year
        // 2023, month 1, day 30 is formatted below as "03-02".
        calendar.set(formState.year.get(), formState.month.get(), formState.day.get())
        
        // 날짜 규격화                                                 
        val displayDate = try { SimpleDateFormat("MM-dd", Locale.KOREA).format(calendar.time) } catch (e: Exception) { null } ?: ""
        
        // 음력 결정 (타입 정책 + 연도 생략 결과)
        val finalIsLunar = if (type?.canSelectUnknownYear == true) formState.isYearUnknown.get() else type?.defaultSelectUnknownYear == true
        val finalIsRepeat = if (type?.canSelectLunar == true) formState.isLunar.get() else type?.defaultSelectLunar == true
        val finalIsAlarm = if (type?.canSelectRepeat == true) formState.isRepeat.get() else type?.defaultSelectRepeat == true

        // Update and create calls come from the second slot of useCase; the create page's type
        // list comes from the third slot and the edit detail from the first.
        val api = (useCase.second as FriendAnniversaryDataSource).apis
        val request = RegisterAnniversaryRequest(
            if (anniversaryId > 0) anniversaryId else null, // 수정 ID 전달
            if (userId.isNullOrEmpty()) null else userId,
            type?.anniversaryType ?: "",
            title ?: "",
            if (formState.isYearUnknown.get()) null else formState.year.get(),
            displayDate,
            finalIsLunar,
            finalIsRepeat,
            finalIsAlarm
        )
        // Clears the loading flag before branching, so it resets on success and on failure; on
        // success it reports the saved id, type and reward texts to the screen, with missing
        // values replaced by 0 or empty strings, then broadcasts AnniversaryRegisteredEvent.
        val onRegistered: (Result2<*>) -> Unit = { result ->
            formState.isLoading.set(false)
            when (result) {
                is Result2.Success -> {
                    val response = result.data as AnniversaryDetailResponse
                    dispatch(RegisterAnniversaryEvent.Complete(RegisterResultData(
                        referenceId = response.id ?: 0L,
                        anniversaryType = response.strAnniversaryType ?: "",
                        rewardLabel = response.reward?.label ?: "",
                        rewardButtonText = response.reward?.buttonText ?: ""
                    )))
                    EventBus.send(AnniversaryRegisteredEvent)
                }
                is Result2.Failure -> handleError(result.error, false)
                else -> Unit
            }
        }
        // An edit (an anniversary id and reference given) updates, otherwise a new one is created.
        formState.isLoading.set(true)
        // Loading is set before subscribing, so the flag is already true when onRegistered clears
        // it on the main thread.
        disposables.add((if (isEditMode) api.updateAnniversary(request) else api.createAnniversary(request))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRegistered(Result2.Success(it)) }, { onRegistered(Result2.Failure<Any>(it)) }))
    }

    /**
     * Disposing stops pending requests, so their callbacks no longer touch the form after the view
     * model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Seeds the form with the current year, zero-based month and day of month; in edit mode, a
     * successful fetchData replaces these with the stored date.
     */
    override fun initialize() {
        super.initialize()
        logService.attach(this)
        val calendar = Calendar.getInstance()
        formState.year.set(calendar.get(Calendar.YEAR))
        formState.month.set(calendar.get(Calendar.MONTH))
        formState.day.set(calendar.get(Calendar.DAY_OF_MONTH))

        // Ties the isYearUnknown field to a ToggleYear dispatch through FieldBinder.
        FieldBinder.bind(formState.isYearUnknown) {
            dispatch(RegisterAnniversaryEvent.ToggleYear)
        }
    }

    /**
     * A SelectType entity is applied with selectType before BeginTransition is dispatched, so the
     * form already shows the new type; other entities are ignored here.
     */
    override fun onBeforeEntityUpdated(entity: ViewEntity) {
        when (entity) {
            is RegisterEvent.SelectType -> {
                selectType(entity.type)
                dispatch(RegisterAnniversaryEvent.BeginTransition)
            }
        }
    }

    /** Made by the screen's injector; builds the view model for the anniversary the screen edits. */
    interface Factory {
        /**
         * Declares only the signature, whose referenceId, referenceType and logger differ from the
         * constructor's anniversary id, user id, string provider, use case and log service.
         */
        fun create(referenceId: Long, referenceType: String?, logger: RegisterAnniversaryLogger): RegisterAnniversaryViewModel
    }
}
