package kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import base.BaseActivity
import databinding.ActivityFriendInviteBinding
import app.friendinvite.FriendInviteViewModel
import handler.SubscribeHandler
import initializer.ViewModelInitializer
import invite.InviteFriendsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import javax.inject.Inject
import app.trial.campaign.SwitchLambda
import app.observer.EventObserver3
import app.observer.UiEventObserver
import app.observer.UiStateObserver
import app.product.OperatorFunction
import app.product.OperatorHandler
import app.product.SubscribeConsumer
import user.session.UserSession
import usecase.GetInviteCodeUseCase
import app.util3.SingleEventLiveData
import factory.viewModelFactoryOf

class FriendInviteActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: FriendInviteViewModel.Factory
    @Inject var inviteViewModelFactory : InviteFriendsViewModel.Factory? = null

    /**
     * No synchronization is used, so the first access must come from the main thread, as it does
     * in onCreate.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Reading this property resolves args, so args must be ready before the view model is
        // first used.
        val factory = viewModelFactoryOf(viewModelFactory.create(args as InviteFriendsViewModel))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[FriendInviteViewModel::class]
    }
    private val args by lazy(ViewModelInitializer(15, this))

    companion object {
        private const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityFriendInviteBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FriendInviteActivity
            // The binding reads the view model here, which creates it before initialize() runs.
            vm = viewModel
        }
        setContentView(binding.root)

        // Runs before the observers are attached, so anything it posts is already there when they
        // start observing.
        viewModel.initialize()

        (viewModel.events.state as MutableLiveData<*>).observe(this@FriendInviteActivity, UiStateObserver(21, this@FriendInviteActivity))

        viewModel.events.uiEvent().e(this@FriendInviteActivity, UiEventObserver(26, this@FriendInviteActivity))

        (viewModel.events.singleEvent as SingleEventLiveData<*>).observe(
            this@FriendInviteActivity,
            EventObserver3(19, this@FriendInviteActivity)
        )

        // Requests the invite code for the current user
        val inviteViewModel = viewModel
        val getInviteCodeUseCase = inviteViewModel.useCases.getInviteCodeUseCase as GetInviteCodeUseCase
        // A session is created and stored when none exists, so later calls share the same
        // instance.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val info = UserSession.getUserInfo(session)
        // With no user info the request still goes out, using an empty user id.
        val userId = info?.userId ?: ""
        val callback = SwitchLambda(17, inviteViewModel)
        // The request runs on a background scheduler and its result is delivered on the main
        // thread.
        val subscribeOn = getInviteCodeUseCase.api.getInviteCode(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val operatorHandler = OperatorHandler(5, callback)
        val operatorFunction = OperatorFunction(4, operatorHandler)
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, operatorFunction)
        val subscribeHandler = SubscribeHandler(5, callback)
        // The returned disposable is not kept, so the request is not cancelled if the activity
        // ends before it completes.
        single.subscribe(SubscribeConsumer(5, subscribeHandler))
    }
}
