/*
 * Shows one user's message rooms from the local database and fetches further pages from the
 * server. inflateContent builds the list once and starts observing the cached room query; the
 * first emission makes MessageRoomListObserver call loadPage, and EndlessScrollListener calls it
 * again near the list end. loadPage and the scroll listener share loadingMore, reloadData and
 * afterTime to decide whether a request may start. Event bus messages trigger a throttled reload
 * while the screen is resumed, or are remembered in pendingReload until onResume.
 */
package app.response;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dagger.android.DispatchingAndroidInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import api2.MessageApi;
import app.recycler.BaseLayoutFragment;
import app.ui.callbacks.CallbackDispatcher;
import dagger.android.HasAndroidInjector;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import dagger.android.support.AndroidSupportInjection;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageRoomItem;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity;
import app.logging2.AppLog;
import event.MessageProcessEvent;
import app.observer.ActionCallback;
import app.message2.ClickActionListener;
import observer.ResponseMapper;
import observer.ResultListener;
import app.message2.MessageRoomAdapter;
import common.SettingsStore;
import user.session.UserSession;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 대화방 목록 페이지
 */
@SuppressWarnings({"WeakerAccess", "ConstantConditions"})
public class MessageRoomListFragment
        extends BaseLayoutFragment
        implements SwipeRefreshLayout.OnRefreshListener, HasAndroidInjector {

    // Supplied by AndroidSupportInjection in onAttach; loadPage calls it, so it cannot be used
    // before attach.
    @Inject
    public MessageApi messageRoomRepository;

    @Inject
    public DispatchingAndroidInjector<Object> childInjector;

    // 목록
    public MessageRoomAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public Button deleteButton;
    public View deleteLayout;

    // Holds the room requests and the throttled reload subscription; disposed in onDestroy.
    public final CompositeDisposable disposables = new CompositeDisposable();
    // Receives reload signals from onEvent; onCreate subscribes to it with a 300 ms throttle.
    public final PublishSubject<Integer> refreshSubject = PublishSubject.create();

    public SwipeRefreshLayout refreshLayout;

    public LiveData<List<MessageRoomItem>> roomListLiveData;
    public MessageRoomListObserver roomListObserver;
    public MessageRoomListActivity listActivity;

    public Dialog loadingDialog;
    public AlertDialog alertDialog;

    public boolean initialized = false;
    public boolean resumed;   // View 표시여부
    // True after onRefresh or when restored as true; EndlessScrollListener does not page while it
    // is set.
    public boolean reloadData;
    // Guards loadPage against overlapping requests; set true when a request is about to start.
    public boolean loadingMore;
    // Set when a reload event arrives while paused; onResume consumes it with loadPage(null).
    public boolean pendingReload;
    // Paging cursor the scroll listener passes to the next request; while it is empty, scrolling
    // asks for no further page.
    public String afterTime;
    // Owner of the room list, read in onCreate; an empty value makes loadPage show the finish
    // error dialog instead of requesting.
    public String uid;

    @Override
    public final DispatchingAndroidInjector androidInjector() {
        return childInjector;
    }

    @Override
    public final void inflateContent(LayoutInflater inflater) {
        // The null check makes repeated calls reuse the view already built, so listeners,
        // decorations and the database observer are attached once per built view.
        if (childView == null) {
            childView = (RelativeLayout) inflater.inflate(R.layout.view_fragment_message_room_list, contentLayout, false);
            deleteLayout = childView.findViewById(R.id.layout_btn_delete_selected);
            deleteButton = childView.findViewById(R.id.btn_delete_selected);
            refreshLayout = childView.findViewById(R.id.swipeRefreshLayout);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeColors(requireContext().getColor(R.color.point_color01));

            deleteButton.setOnClickListener(new ClickActionListener(1, this));
            recyclerView = childView.findViewById(R.id.itemsRecyclerView1);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            adapter = new MessageRoomAdapter();
            // setDeleteMode reads this listener's fragment field back as this fragment to update
            // the delete button text.
            adapter.selectionListener = new SettingsStore(this);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            try {
                // Divider setup is wrapped so a failure while loading or applying it is only
                // logged.
                Drawable drawableDivider = requireContext().getDrawable(R.drawable.divider_f5f5f5_1dp);
                DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
                if (drawableDivider != null) {
                    decoration.setDrawable(drawableDivider);
                }
                recyclerView.addItemDecoration(decoration);
            } catch (Exception e) {
                AppLog.logError(e);
            }
            // Scrolling near the end calls loadPage with afterTime through this listener.
            recyclerView.addOnScrollListener(new EndlessScrollListener(this));

            loadingLayout = childView.findViewById(R.id.itemsLoading);
            loadingLayout.setVisibility(LinearLayout.GONE);

            emptyLayout = childView.findViewById(R.id.itemsEmpty);
            emptyLayout.setVisibility(LinearLayout.GONE);
            // Any failure while styling the empty view is ignored.
            try {
                ImageView emptyImageView = emptyLayout.findViewById(R.id.itemsEmpty_img);
                TextView emptyTextView = emptyLayout.findViewById(R.id.itemsEmpty_txt);
                Button emptyButton = emptyLayout.findViewById(R.id.itemsEmpty_btn);
                emptyImageView.setBackgroundResource(R.drawable.ic_logo_empty);
                emptyTextView.setText(R.string.id_120_Message_NoneGuide);
                emptyButton.setVisibility(Button.GONE);
            } catch (Exception e) {
                // do nothing
            }

            // The query is keyed by uid, so uid must already be set by onCreate when this runs.
            roomListLiveData = IdusDatabase.getDatabase(requireContext()).messageRoomDao().getRoomList(uid);
            roomListObserver = new MessageRoomListObserver(this);

            // The loading view is shown before observing; the observer then switches between the
            // empty view and the list.
            loadingLayout.setVisibility(LinearLayout.VISIBLE);
            emptyLayout.setVisibility(LinearLayout.GONE);
            // Observed with this fragment as lifecycle owner, so updates are delivered only while
            // it is at least started.
            roomListLiveData.observe(this, roomListObserver);
        }
    }

    // region [ data 초기화 ]
    // 메시지방 목록 요청
    public final void loadPage(String timeString) {
        // loadingMore is set before any other check, so calls from the observer, the scroll
        // listener and onResume start at most one request while it stays true.
        if(!loadingMore) {
            loadingMore = true;
            if (!IDusCommonUtil.isEmptyValue(this.uid)) {
                UserInfo userInfo = UserSession.getInstance().loadUserInfo();
                if (userInfo != null) {
                    // Asks for up to 40 rooms for the signed-in user's uuid, starting from
                    // timeString, which is null for the first page; the call runs on an io thread
                    // and its outcome is handled on the main thread.
                    disposables.add(messageRoomRepository.getMessageRooms("client", userInfo.getUuid(), 40, timeString, null)
                            .subscribeOn(Schedulers.io())
                            .flatMap(new ResponseMapper(3, this))
                            .observeOn(AndroidSchedulers.mainThread())
                            // The rooms reach the screen through the cache's live query, so the page completes here.
                            .ignoreElement()
                            .doOnError(new ResultListener(6, this))
                            .doFinally(new CallbackDispatcher(3, this))
                            .subscribe());
                } else {
                    // Without stored user info no request is made, so the loading flag, the
                    // pull-to-refresh spinner and the loading view are reset here.
                    loadingMore = false;
                    refreshLayout.setRefreshing(false);
                    loadingLayout.setVisibility(LinearLayout.GONE);
                }
            } else {
               // With an empty uid, loadingMore stays true and an error dialog is posted to the UI
               // thread; nothing is shown if the fragment has no activity.
               Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> showFinishError(activity));
                }
            }
        }
    }

    /** The finish-on-error dialog. */
    private void showFinishError(Object argument) {
        MessageRoomListFragment messageRoomListFragment = this;
        // argument must be a FragmentActivity; the OK listener of type 0 further casts it to
        // DialogActivity and finishes it with result -9999.
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) argument;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage(R.string.idEr_019_errorFinish);
        // Not cancelable, so back presses and outside touches do not close it; only the OK button
        // does.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.id_000_ok1, new ConfirmClickListener(0, activity));
        androidx.appcompat.app.AlertDialog create = builder.create();
        // Stored so onDestroyView can dismiss it.
        messageRoomListFragment.alertDialog = create;
        create.show();
    }

    @Override
    public final void onRefresh() {
        // 메시지 정보 목록 조회
        afterTime = "";
        // afterTime is cleared and reloadData set before loadPage(null), so the scroll listener
        // does not page while the first page is fetched again.
        reloadData = true;
        loadingLayout.setVisibility(LinearLayout.VISIBLE);
        loadPage(null);
    }

    public final void setDeleteMode(boolean selectMode) {
        MessageRoomAdapter adapter = this.adapter;
        if (adapter != null) {

            adapter.selectMode = selectMode;
            ArrayList<MessageRoomItem> selectedItems = adapter.selectedItems;

            // 메시지방의 상대방 선택 리스트 초기화
            selectedItems.clear();
            // Subscribers of selectModeSubject learn the new mode before the items are unchecked.
            adapter.selectModeSubject.onNext(selectMode);

            // Iterates a copy of the adapter's items; every position is refreshed with
            // notifyItemChanged, whether or not it was checked.
            List<MessageRoomItem> dataList = new ArrayList(adapter.dataSource.items);
            for (int i = 0; i < dataList.size(); i++) {
                MessageRoomItem item = dataList.get(i);
                if (item.isChecked()) {
                    item.setChecked(false);
                }
                adapter.notifyItemChanged(i);
            }

            SettingsStore listener = adapter.selectionListener;
            if (null != listener) {
                // Read after the clear above; with nothing added in between, size is 0 and the
                // button text is formatted with 0.
                int size = selectedItems.size();
                // The cast relies on the listener having been created with this fragment, as
                // inflateContent does.
                MessageRoomListFragment fragment = (MessageRoomListFragment) listener.fragment;
                // The text is only formatted while the fragment has a context, since getString
                // needs one.
                if (fragment.getContext() != null) {
                    String text = String.format(fragment.getString(R.string.str_delete_selected_message_room),
                            Integer.valueOf(size));
                    fragment.deleteButton.setText(text);
                }
            }
        }


        // 삭제 버튼을 표시한다.
        deleteLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }


    public final void showDeleteFailedDialog() {
        // The dialog is built only when the fragment is added and has a context; otherwise the
        // failure is not shown.
        if (isAdded()) {
            if (null != getContext()) {
                String message = getString(R.string.str_failed_message_delete);
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setMessage(message);
                // DismissDialogListener type 0 just dismisses the dialog.
                builder.setPositiveButton(R.string.id_000_ok1, new DismissDialogListener(0));
                AlertDialog alertDialog = builder.create();
                this.alertDialog = alertDialog;
                alertDialog.show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK triggers a full refresh; clearing pendingReload
        // first keeps the following onResume from loading again.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            pendingReload = false;
            onRefresh();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Injection must precede any use of messageRoomRepository and childInjector.
        AndroidSupportInjection.inject(this);

        // listActivity stays null when the host is another activity.
        if (context instanceof MessageRoomListActivity) {
            listActivity = (MessageRoomListActivity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets view and paging state on each creation; a null childView lets inflateContent
        // build the view again.
        adapter = null;
        Bundle arguments = this.getArguments();
        afterTime = "";
        childView = null;

        reloadData = true;
        loadingMore = false;

        // Any exception while reading the bundles is swallowed, keeping whatever uid and
        // reloadData were set so far.
        try {
            // Arguments with a Uid take priority over saved state; reloadData keeps its default of
            // true when isReLoadData is absent.
            if (arguments != null && arguments.containsKey("Uid")) {
                uid = arguments.getString("Uid");
                if(arguments.containsKey("isReLoadData")) {
                    reloadData = arguments.getBoolean("isReLoadData", false);
                }

            } else if (savedInstanceState != null) {
                // Saved state is read only when the arguments carry no Uid; its keys are written
                // in onSaveInstanceState.
                uid = savedInstanceState.getString("Uid");
                reloadData = savedInstanceState.getBoolean("isReLoadData");
            }
        } catch (Exception e) {
            // do nothing
        }

        // 300ms 간격으로 리로드 요청을 처리한다.
        disposables.add(refreshSubject.throttleFirst(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new ActionCallback(7, this)));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // afterTime is taken from the saved bundle when one exists; on an exception it falls
            // back to empty.
            try {
                afterTime = savedInstanceState.getString("afterTime");
                savedInstanceState.getString("beforeTime");
            } catch (Exception e) {
                afterTime = "";
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // Unregisters the event bus subscription made in onViewCreated.
        EventBus.getDefault().unregister(this);

        // Removing the observer stops list updates from reaching the fragment while it is torn
        // down.
        if(roomListLiveData != null && roomListLiveData.hasObservers()) {
            if(roomListObserver != null) {
                roomListLiveData.removeObserver(roomListObserver);
            }
        }

        // recyclerView is used without a null check, so this needs inflateContent to have run.
        recyclerView.setAdapter(null);
        // Completing the subject and disposing the composite end the throttled reload subscription
        // and any running room request.
        refreshSubject.onComplete();
        disposables.dispose();
        listActivity = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Dialogs are dismissed together with the view so their windows do not outlive it.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
        super.onDestroyView();
    }

    // 메시지 전송/수신시 리로드 처리
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageProcessEvent dataReload) {
        // While visible, events go through refreshSubject, so a burst of events within 300 ms
        // causes one reload; while paused, only pendingReload is set.
        if (resumed) {
            refreshSubject.onNext(0);
        } else {
            pendingReload = true;
        }
    }

    @Override
    public final void onPause() {
        // resumed decides in onEvent between an immediate and a deferred reload.
        resumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;

        // A reload missed while paused is replayed once here through loadPage(null).
        if (pendingReload) {
            pendingReload = false;
            loadPage(null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these keys back when the arguments have no Uid.
        outState.putString("Uid", this.uid);
        outState.putBoolean("isReLoadData", reloadData);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is checked first because the view can be created more than once while the
        // bus registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
