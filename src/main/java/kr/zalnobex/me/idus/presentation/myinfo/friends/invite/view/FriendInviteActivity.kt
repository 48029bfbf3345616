package kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityFriendInviteBinding
import app.friendinvite.FriendInviteViewModel
import invite.InviteFriendsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.trial.campaign.SwitchLambda
import app.observer.EventObserver3
import app.observer.UiEventObserver
import app.observer.UiStateObserver
import app.util.Result2
import user.session.UserSession
import api.holder.ArtistApiHolder as GetInviteCodeUseCase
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
    // The screen's log service from the injected invite-friends factory (ViewModelInitializer 15's lazy body in no file).
    private val args by lazy { inviteViewModelFactory!!.create(this) }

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

        // The VM's channels: screen events (FriendInviteEvent) on entityEvents.uiEvent, one-shot actions on viewActions, errors
        // (postError's ArtistFollowAction) on entityEvents.stateEvent.
        viewModel.entityEvents.uiEvent.observe(this@FriendInviteActivity, UiStateObserver(21, this@FriendInviteActivity))

        viewModel.viewActions.observe(this@FriendInviteActivity, UiEventObserver(26, this@FriendInviteActivity))

        viewModel.entityEvents.stateEvent.observe(
            this@FriendInviteActivity,
            EventObserver3(19, this@FriendInviteActivity)
        )

        // Requests the invite code for the current user
        val inviteViewModel = viewModel
        val getInviteCodeUseCase = inviteViewModel.useCaseGroup.getInviteCodeUseCase as GetInviteCodeUseCase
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
        // Only a "success" answer with an item is a Success; anything else and errors are a Failure.
        val observeOn = getInviteCodeUseCase.api.getFriendInvite(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The returned disposable is not kept, so the request is not cancelled if the activity
        // ends before it completes.
        observeOn.subscribe({ model ->
            val item = model.item
            callback(if (model.state == "success" && item != null) Result2.Success(item) else Result2.Failure<Any>(Throwable()))
        }, { error -> callback(Result2.Failure<Any>(error)) })
    }
}
