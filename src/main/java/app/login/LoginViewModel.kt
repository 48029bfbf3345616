package app.login

import login.LoginManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import inactiveaccount.InactiveAccountItemViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import app.logging2.AppLog
import dormant.DormantAccountViewModel as LoginLogService
import app.util3.toBooleanOrFalse
import presentation.artist.main.SignInDependencies as LoginUseCases
import provider.factory.NewApisHolderE
import provider.factory.NewApisHolderF
import app.util.Result2
import provider.factory.NewApisHolderG
import provider.factory.SignInUseCase
import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse
import app.bind.AppHelpers
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import java.util.LinkedHashMap
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.auth.SignUpMethodNames
import analytics.logEvent
import app.event2.Event2
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import provider.factory.SignUpRequest
import user.session.UserSession

/**
 * 로그인과 회원가입 요청을 처리하는 ViewModel 입니다.
 */
class LoginViewModel @AssistedInject constructor(
    val useCase: LoginUseCases,
    val loginManager: LoginManager,
    @Assisted val logService: LoginLogService,
    @Assisted("userId") val userId: String,
    @Assisted("password") val password: String,
    @Assisted("phoneNumber") val userPhoneNumber: String
) : BaseEventViewModel() {

    var form: InactiveAccountItemViewModel? = null

    val disposables: CompositeDisposable = CompositeDisposable()
    val state: LoginStatus = LoginStatus()

    /**
     * 회원가입 진행시 사용되는 함수입니다.
     */
    fun signUp() {
        val uiState = state
        try {

            uiState.status.set(NetworkStatus.LOADING)
            // An absent form or method name yields an empty string, which valueOf rejects; the
            // catch below turns that into a failure state.
            (useCase.snsUserInfo as SignInUseCase).signInWithSns(
                SignUpMethod.valueOf(form?.method?.name ?: ""),
                form?.snsId ?: "",
                form?.email ?: "",
                form?.phoneNumber ?: "",
                disposables
            ) {
            }
        } catch (throwable: Exception) {
            // The catch covers only synchronous exceptions thrown while starting sign-up.
            handleError(throwable, false)
            uiState.status.set(NetworkStatus.FAILURE)
        }
    }

    /**
     * 회원가입 처리시 발생하는 에러를 처리합니다.
     *
     * @param throwable  에러 타입
     * @param action     에러 발생시 응답하는 행동
     */
    @JvmName("handleSignUpError") // BaseEventViewModel.handleError(Throwable?, Boolean) has the same JVM signature
    fun handleError(throwable: Throwable, action: Boolean) {
        postError(throwable, action)
        // Any error always leaves the status at FAILURE, which the signUp catch sets again.
        state.status.set(NetworkStatus.FAILURE)
    }

    /**
     * 보유하고 있는 disposable 해제 합니다.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Binding happens after the base class has set up its event observation.
        logService.attach(this)
    }

    /**
     * Loads the dormant account's date for [userId] (AccountApi.getDormantDate); onDormantDate (moved from app.order.web.ActionHandler kind 1) applies the
     * result (form, dormant_account BG log, state message/status) or hands a failure to handleError.
     */
    fun load() {
        state.status.set(NetworkStatus.LOADING)
        val callback: (Any?) -> Any? = ::onDormantDate
        disposables.add(
            (useCase.inactiveAccountInfo as NewApisHolderE).newApis.getDormantDate(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> callback(response.item?.let { Result2.Success(it) } ?: Result2.Empty<Any?>()) },
                    { callback(Result2.Failure<Any?>(it)) }
                )
        )
    }

    /**
     * 로그인 진행시 사용되는 함수입니다.
     */
    fun login() {
        // A null form is treated as not Kakao, so it falls through to the dormant account
        // registration branch with empty fields.
        if (form?.let { it.method == SignUpMethod.LoginUserTypeKakaotalk }.toBooleanOrFalse()) {
            state.status.set(NetworkStatus.LOADING)
            val kakaoLoginUseCase = useCase.inactiveWithKakao as NewApisHolderG
            val id: String = form?.userId ?: ""
            // The form's phone number wins when non-empty; otherwise the number passed into the
            // factory is used.
            val cellPhone: String = if (form?.phoneNumber.isNullOrEmpty()) userPhoneNumber else form?.phoneNumber ?: ""
            val onResult: (Any?) -> Unit = { result ->
                if (result is Throwable) handleError(result, false) else signInAfterRecovery()
            }
            // The timestamp is in whole seconds and is both hashed and sent, so the two values
            // must match.
            val timestamp = (System.currentTimeMillis() / 1000).toInt()
            val api = kakaoLoginUseCase.newApis
            // 아이디, 키, 전화번호, 요청 시각(초)을 이어 SHA-256 해시를 만든다. 실패하면 빈 값을 보낸다.
            val key = id + "HASH_SALT_PLACEHOLDER" + cellPhone + timestamp
            var hash = ""
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(key.toByteArray(Charsets.UTF_8))
                val bytes = digest.digest()
                val buffer = StringBuffer()
                for (byte in bytes) {
                    // Each byte becomes two lowercase hex digits, so a SHA-256 digest yields a
                    // 64-character string.
                    buffer.append(String.format("%02x", byte))
                }
                hash = buffer.toString()
            } catch (e: Exception) {
                // A hashing failure is only logged, and the request still goes out with an empty
                // hash.
                AppLog.error(e)
            }

            // Work runs on a background scheduler and results are delivered on the Android main
            // thread before onResult runs.
            val subscribeOn = api.requestDormantKakaoAuth(id, timestamp, cellPhone, hash).singleOrError().subscribeOn(Schedulers.io())
            val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
            val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn) { onResult(it) }
            val disposable = single.subscribe { onResult(it) }
            // Registered so onCleared disposes the request when the ViewModel goes away.
            disposables.add(disposable)
        } else {
            state.status.set(NetworkStatus.LOADING)
            val dormantLoginUseCase = useCase.inactive as NewApisHolderF
            val id: String = form?.userId ?: ""
            val email: String = form?.email ?: ""
            val phone: String = form?.phoneNumber ?: ""
            val token: String = form?.hash ?: ""
            val onResult: (Any?) -> Unit = { result ->
                if (result is Throwable) handleError(result, false) else signInAfterRecovery()
            }

            val subscribeOn = dormantLoginUseCase.newApis.registerDormantAccount(id, email, phone, null, token).singleOrError()
                .subscribeOn(Schedulers.io())
            val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
            val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn) { onResult(it) }
            val disposable = single.subscribe { onResult(it) }
            disposables.add(disposable)
        }
    }


    /**
     * The account is awake again (user/sleep/general answered): logs reactivate_complete and signs the user in with the
     * id and password that the sign-in screen handed over, through this screen's sign-in use case (the e-mail sign-in of
     * the log-in screen). A signed-in answer is stored as SnsSignInCallback stores it (the login key and the session),
     * then Event2.Back lets the screen go on; a failure goes to handleError.
     */
    fun signInAfterRecovery() {
        logService.onBackground()
        val method = form?.method ?: SignUpMethod.LoginUserTypeEmail
        (useCase.signInUseCase as SignUpRequest).signUpWithEmail(userId, password, method, disposables) { result ->
            when (result) {
                is Result2.Success<*> -> {
                    val response = result.value as SignInResponse
                    loginManager.saveSnsKey(response.encryptedPassword)
                    UserSession.UserInfoAccess.saveSignInResponse(response)
                    state.status.set(NetworkStatus.SUCCESS)
                    emit(Event2.Back)
                }
                is Result2.Failure<*> -> handleError(result.error, false)
                else -> state.status.set(NetworkStatus.FAILURE)
            }
        }
    }

    // 의존성 주입 설정
    @AssistedFactory
    interface LoginViewModelFactory {
        fun create(
            @Assisted("userId") userId: String,
            @Assisted("password") userPassword: String,
            @Assisted("phoneNumber") phoneNumber: String,
            logService: LoginLogService
        ): LoginViewModel
    }

    /**
     * Moved here from app.order.web.ActionHandler kind 1 (built only in this class).
     */
    private fun onDormantDate(v: Any?): Any? = run {
        run {
            val model = this
            val response = v as Result2<*>
            if (response is Result2.Success<*>) {
                try {
                    val accountRecoveryInfo = AppHelpers.toAccountRecoveryInfo(response.data as AccountDateQueryResponse)
                    // LoginViewModel's one status holder (LoginStatus: status/message) is the view state; it holds no
                    // info slot, so the login type is read from the recovery info itself.
                    val viewState = model.state

                    val map = LinkedHashMap<PropertyKey, Any?>()
                    map[PropertyKey.login_type] = SignUpMethodNames.logName(accountRecoveryInfo.method)
                    logEvent(pageName = PageName.dormant_account, eventName = EventName.BG, stringProps = map)

                    model.form = accountRecoveryInfo
                    viewState.message.set(accountRecoveryInfo.conversionDate)

                    // SUCCESS is set only after every other field has been updated.
                    viewState.status.set(NetworkStatus.SUCCESS)
                } catch (e: Exception) {
                    AppLog.logError(e)
                    // Any failure while mapping or applying the response is reported
                    // through handleError with a new Throwable, not the caught exception.
                    model.handleError(Throwable(), true)
                }
            } else if (response is Result2.Failure<*>) {
                val throwable = response.error
                AppLog.logError(throwable)
                model.handleError(throwable, true)
            }
        }
    }
}
