package kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityFriendInviteRankBinding
import app.provider3.RemainTimeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.velrinor.ResponseHandler as ViewModelCallback
import app.util.Result2
import app.observer.StateObserver
import app.observer.ViewStateObserver
import normelia.FriendInviteRankAdapter
import user.session.UserSession
import api.holder.CollectionApiHolder as GetInviteRankUseCase
import factory.viewModelFactoryOf

class FriendInviteRankActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory : RemainTimeViewModel.Factory
    /**
     * No synchronization is used, so the first access must come from the main thread, as it does
     * in onCreate.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val created = ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create()),
            defaultViewModelCreationExtras
        )[RemainTimeViewModel::class]
        // Looked up again under the same default key, so the stored instance is returned
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(created),
            defaultViewModelCreationExtras
        )[RemainTimeViewModel::class]
    }
    private lateinit var binding: ActivityFriendInviteRankBinding
    internal val adapter = FriendInviteRankAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState
        )
        binding = ActivityFriendInviteRankBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            // The binding reads the view model here, which creates it before the observers are
            // attached.
            it.viewModel = viewModel
        }
        setContentView(binding.root)
        // The adapter is set before the request starts, so results always have a list to go into.
        binding.recyclerView.adapter = adapter
        // The rank result handler (velrinor.ResponseHandler 8) posts its ResultState on stateUpdates; one-shot events come on viewEvents.
        viewModel.stateUpdates.observe(this@FriendInviteRankActivity, ViewStateObserver(20, this@FriendInviteRankActivity))

        viewModel.viewEvents.observe(
            this@FriendInviteRankActivity,
            StateObserver(20, this@FriendInviteRankActivity)
        )

        // Loads the invite ranking for the current user
        val rankViewModel = viewModel
        val getInviteRankUseCase = rankViewModel.useCaseGroup.target as GetInviteRankUseCase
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
        val compositeDisposable = rankViewModel.disposables
        val callback = ViewModelCallback(8, rankViewModel)
        // The request runs on a background scheduler and its result is delivered on the main
        // thread; only a "success" answer with an item is a Success (GetInviteRankInformationSuccessCallback's rule).
        val observeOn = getInviteRankUseCase.api.getFriendInviteRank(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = observeOn.subscribe({ model ->
            val item = model.item
            callback(if (model.state == "success" && item != null) Result2.Success(item) else Result2.Failure<Any>(Throwable()))
        }, { error -> callback(Result2.Failure<Any>(error)) })
        // Adding the subscription to the view model's composite ties its release to that composite
        // being cleared.
        compositeDisposable.add(disposable)
    }
}
