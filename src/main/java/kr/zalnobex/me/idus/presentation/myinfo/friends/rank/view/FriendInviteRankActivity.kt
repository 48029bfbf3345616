package kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import callback.OperatorCallback
import app.binding2.SubscribeCallback
import consumer.OperatorConsumer
import databinding.ActivityFriendInviteRankBinding
import app.provider3.RemainTimeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import javax.inject.Inject
import app.binding2.ViewModelCallback
import observer.ResultConsumer
import app.observer.StateObserver
import app.observer.ViewStateObserver
import normelia.FriendInviteRankAdapter
import user.session.UserSession
import usecase.GetInviteRankUseCase
import app.util3.SingleEventLiveData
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
        viewModel.events.uiEvent().e(this@FriendInviteRankActivity, ViewStateObserver(20, this@FriendInviteRankActivity))

        (viewModel.events.singleEvent as SingleEventLiveData<*>).observe(
            this@FriendInviteRankActivity,
            StateObserver(20, this@FriendInviteRankActivity)
        )

        // Loads the invite ranking for the current user
        val rankViewModel = viewModel
        val getInviteRankUseCase = rankViewModel.useCases.getInviteRankUseCase as GetInviteRankUseCase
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
        val compositeDisposable = rankViewModel.compositeDisposable
        val callback = ViewModelCallback(8, rankViewModel)
        // The request runs on a background scheduler and its result is delivered on the main
        // thread.
        val subscribeOn = getInviteRankUseCase.api.getInviteRank(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val operatorCallback = OperatorCallback(5, callback)
        val operatorConsumer = OperatorConsumer(4, operatorCallback)
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, operatorConsumer)
        val subscribeCallback = SubscribeCallback(8, callback)
        val disposable = single.subscribe(ResultConsumer(6, subscribeCallback))
        // Adding the subscription to the view model's composite ties its release to that composite
        // being cleared.
        compositeDisposable.add(disposable)
    }
}
