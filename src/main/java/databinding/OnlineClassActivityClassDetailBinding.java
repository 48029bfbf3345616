package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import android.util.SparseIntArray;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import item.TabItem;
import kr.jalveren.clazz.online.client.api.model.Clazz;
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailViewModel;
import kr.jalveren.clazz.online.client.ui.detail.views.adapter.DetailAdapter;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import kr.jalveren.iduscommon.v2.widgets.tab.StickyTabScrollView;
import kr.zalnobex.me.idus.BR;

/**
 * Binding of layout/online_class_activity_class_detail, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl.
 * The layout's root holds the detail's parts: the toolbar, the sticky-tab scroll view with the header (video
 * player over the thumbnail and its progress), the class's title, artist and labels, the interest and alarm
 * buttons, the section tabs, the section list (detailAdapter), the rating input and the comment title; below
 * them the bottom bar (ticket and purchase), the option sheet, the live message view and the loading layer.
 * Variables: viewModel (DetailViewModel: its class detail and tabs are observed), commentViewModel,
 * detailAdapter, progressListener (told of each loaded class, see DetailActivity.ProgressHideListener).
 */
public class OnlineClassActivityClassDetailBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.live_message_view, 3);
        sViewsWithIds.put(R.id.option_sheet_container, 4);
        sViewsWithIds.put(R.id.loading_background, 5);
        sViewsWithIds.put(R.id.comment_title_layout, 6);
        sViewsWithIds.put(R.id.scroll_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.live_layout, 10);
        sViewsWithIds.put(R.id.player_view, 11);
        sViewsWithIds.put(R.id.thumbnail_progress_view, 12);
        sViewsWithIds.put(R.id.loading_layout, 13);
        sViewsWithIds.put(R.id.progress_view, 14);
        sViewsWithIds.put(R.id.sticky_header_layout, 15);
        sViewsWithIds.put(R.id.interest_button, 16);
        sViewsWithIds.put(R.id.alarm_button, 17);
        sViewsWithIds.put(R.id.fix_bottom_layout, 18);
        sViewsWithIds.put(R.id.purchase_button, 19);
        sViewsWithIds.put(R.id.ticket_button, 20);
        sViewsWithIds.put(R.id.rate_class_text_input, 21);
        sViewsWithIds.put(R.id.input_container, 22);
        sViewsWithIds.put(R.id.input_view, 23);
        sViewsWithIds.put(R.id.rv_class_detail, 24);
        sViewsWithIds.put(R.id.text_class_title, 25);
        sViewsWithIds.put(R.id.text_class_artist, 26);
        sViewsWithIds.put(R.id.text_class_info, 27);
        sViewsWithIds.put(R.id.text_class_description, 28);
    }

    /** The toolbar's part of the layout. */
    public static final class ToolbarLayout {
        @NonNull
        public final Toolbar toolbar;

        ToolbarLayout(@NonNull Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    /** The live (video) part of the header: the player view the screen hands its player to. */
    public static final class LiveLayout {
        @NonNull
        public final View root;
        @NonNull
        public final PlayerView playerView;

        LiveLayout(@NonNull View root, @NonNull PlayerView playerView) {
            this.root = root;
            this.playerView = playerView;
        }
    }

    /** The header of the detail: the live layout over the class's thumbnail. */
    public static final class HeaderLayout {
        @NonNull
        public final View root;
        @NonNull
        public final LiveLayout liveLayout;

        HeaderLayout(@NonNull View root, @NonNull LiveLayout liveLayout) {
            this.root = root;
            this.liveLayout = liveLayout;
        }
    }

    /**
     * The progress over the header's thumbnail: shown while the owner (set by the screen) sees the view model
     * loading the class.
     */
    public static final class ThumbnailProgressView {
        @NonNull
        public final View root;
        @Nullable
        private LifecycleOwner lifecycleOwner;
        @Nullable
        private LiveData<Boolean> loading;

        ThumbnailProgressView(@NonNull View root) {
            this.root = root;
        }

        @Nullable
        public LifecycleOwner getLifecycleOwner() {
            return lifecycleOwner;
        }

        public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            observe();
        }

        void setLoading(@Nullable LiveData<Boolean> loading) {
            if (this.loading == loading) return;
            this.loading = loading;
            observe();
        }

        private void observe() {
            if (lifecycleOwner == null || loading == null) return;
            loading.observe(lifecycleOwner, isLoading -> root.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE));
        }
    }

    /** The loading layer's progress. */
    public static final class LoadingLayout {
        @NonNull
        public final View root;
        @NonNull
        public final View progressView;

        LoadingLayout(@NonNull View root, @NonNull View progressView) {
            this.root = root;
            this.progressView = progressView;
        }
    }

    /** The row of the interest (favourite) and opening alarm buttons. */
    public static final class StickyHeaderLayout {
        @NonNull
        public final View root;
        @NonNull
        public final View interestButton;
        @NonNull
        public final View alarmButton;

        StickyHeaderLayout(@NonNull View root, @NonNull View interestButton, @NonNull View alarmButton) {
            this.root = root;
            this.interestButton = interestButton;
            this.alarmButton = alarmButton;
        }
    }

    /** The fixed bottom bar: the ticket choice and the purchase button. */
    public static final class FixBottomLayout {
        @NonNull
        public final View root;
        @NonNull
        public final TextView purchaseButton;
        @NonNull
        public final TextView ticketButton;

        FixBottomLayout(@NonNull View root, @NonNull TextView purchaseButton, @NonNull TextView ticketButton) {
            this.root = root;
            this.purchaseButton = purchaseButton;
            this.ticketButton = ticketButton;
        }
    }

    /** The input box of the rating input. */
    public static final class InputContainer {
        @NonNull
        public final View root;
        @NonNull
        public final EditText inputView;

        InputContainer(@NonNull View root, @NonNull EditText inputView) {
            this.root = root;
            this.inputView = inputView;
        }
    }

    /** The rating (review) input of the class. */
    public static final class RateClassTextInput {
        @NonNull
        public final View root;
        @NonNull
        public final InputContainer inputContainer;

        RateClassTextInput(@NonNull View root, @NonNull InputContainer inputContainer) {
            this.root = root;
            this.inputContainer = inputContainer;
        }
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View liveMessageView;
    @NonNull
    public final FrameLayout optionSheetContainer;
    @NonNull
    public final View loadingBackground;
    @NonNull
    public final View commentTitleLayout;
    @NonNull
    public final StickyTabScrollView scrollLayout;
    @NonNull
    public final ToolbarLayout toolbarLayout;
    @NonNull
    public final HeaderLayout headerLayout;
    @NonNull
    public final ThumbnailProgressView thumbnailProgressView;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final StickyHeaderLayout stickyHeaderLayout;
    @NonNull
    public final FixBottomLayout fixBottomLayout;
    @NonNull
    public final RateClassTextInput rateClassTextInput;
    @NonNull
    public final RecyclerView rvClassDetail;
    @NonNull
    public final TextView textClassTitle;
    @NonNull
    public final TextView textClassArtist;
    @NonNull
    public final TextView textClassInfo;
    @NonNull
    public final TextView textClassDescription;
    @Nullable
    protected DetailViewModel mViewModel;
    @Nullable
    protected CommentViewModel mCommentViewModel;
    @Nullable
    protected Object mDetailAdapter;
    @Nullable
    protected Object mProgressListener;
    private long mDirtyFlags = -1L;

    public OnlineClassActivityClassDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private OnlineClassActivityClassDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.liveMessageView = (View) bindings[3];
        this.optionSheetContainer = (FrameLayout) bindings[4];
        this.loadingBackground = (View) bindings[5];
        this.commentTitleLayout = (View) bindings[6];
        this.scrollLayout = (StickyTabScrollView) bindings[7];
        this.toolbarLayout = new ToolbarLayout((Toolbar) bindings[8]);
        this.headerLayout = new HeaderLayout((View) bindings[9], new LiveLayout((View) bindings[10], (PlayerView) bindings[11]));
        this.thumbnailProgressView = new ThumbnailProgressView((View) bindings[12]);
        this.loadingLayout = new LoadingLayout((View) bindings[13], (View) bindings[14]);
        this.stickyHeaderLayout = new StickyHeaderLayout((View) bindings[15], (View) bindings[16], (View) bindings[17]);
        this.fixBottomLayout = new FixBottomLayout((View) bindings[18], (TextView) bindings[19], (TextView) bindings[20]);
        this.rateClassTextInput = new RateClassTextInput((View) bindings[21], new InputContainer((View) bindings[22], (EditText) bindings[23]));
        this.rvClassDetail = (RecyclerView) bindings[24];
        this.textClassTitle = (TextView) bindings[25];
        this.textClassArtist = (TextView) bindings[26];
        this.textClassInfo = (TextView) bindings[27];
        this.textClassDescription = (TextView) bindings[28];
        this.rvClassDetail.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else if (BR.commentViewModel == variableId) {
            setCommentViewModel((CommentViewModel) variable);
        } else if (BR.detailAdapter == variableId) {
            setDetailAdapter((Object) variable);
        } else if (BR.progressListener == variableId) {
            setProgressListener((Object) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DetailViewModel getViewModel() {
        return mViewModel;
    }

    public void setCommentViewModel(@Nullable CommentViewModel commentViewModel) {
        this.mCommentViewModel = commentViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.commentViewModel);
        super.requestRebind();
    }

    @Nullable
    public CommentViewModel getCommentViewModel() {
        return mCommentViewModel;
    }

    public void setDetailAdapter(@Nullable Object detailAdapter) {
        this.mDetailAdapter = detailAdapter;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.detailAdapter);
        super.requestRebind();
    }

    @Nullable
    public Object getDetailAdapter() {
        return mDetailAdapter;
    }

    public void setProgressListener(@Nullable Object progressListener) {
        this.mProgressListener = progressListener;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.progressListener);
        super.requestRebind();
    }

    @Nullable
    public Object getProgressListener() {
        return mProgressListener;
    }

    /** Local field 0: the view model's class detail; 1: its section tabs. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 && localFieldId != 1) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Fills the header from the loaded class (title, artist, level · days · category, description), hands the
     * section list its adapter, the tab layout and the scroll view the view model's tabs, and tells the progress
     * listener of each loaded class (its id).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DetailViewModel viewModel = mViewModel;
        if ((dirtyFlags & 4L) != 0L && mDetailAdapter instanceof DetailAdapter) {
            rvClassDetail.setAdapter((DetailAdapter) mDetailAdapter);
        }
        if ((dirtyFlags & 1L) == 0L) return;
        LiveData<DetailViewModel.ClassDetail> detailData = viewModel == null ? null : viewModel.getClassDetail();
        LiveData<List<TabItem>> tabData = viewModel == null ? null : viewModel.getTabInfos();
        updateLiveDataRegistration(0, detailData);
        updateLiveDataRegistration(1, tabData);
        thumbnailProgressView.setLoading(viewModel == null ? null : viewModel.isLoading());
        DetailViewModel.ClassDetail detail = detailData == null ? null : detailData.getValue();
        Clazz clazz = detail == null ? null : detail.getClazz();
        textClassTitle.setText(clazz == null ? null : clazz.getTitle());
        textClassArtist.setText(clazz == null ? null : clazz.getArtistName());
        textClassInfo.setText(clazz == null ? null : join(clazz.getLevelLabel(), clazz.getDaysLabel(), clazz.getCategoryName()));
        textClassDescription.setText(clazz == null ? null : clazz.getDescription());
        if (clazz != null && mProgressListener instanceof listener.DataListener) {
            ((listener.DataListener) mProgressListener).onDataChanged(clazz.getId());
        }
        List<TabItem> tabs = tabData == null ? null : tabData.getValue();
        scrollLayout.setTabItems(tabs);
        if (tabs != null && tabLayout.getTabCount() != tabs.size()) {
            tabLayout.removeAllTabs();
            for (TabItem tab : tabs) {
                tabLayout.addTab(tabLayout.newTab().setText(tab.getType().getTitle()), false);
            }
        }
    }

    /** The labels that are present, separated by " · ". */
    @NonNull
    private static String join(@Nullable String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (text.length() > 0) text.append(" · ");
            text.append(part);
        }
        return text.toString();
    }

    @NonNull
    public static OnlineClassActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_activity_class_detail, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassActivityClassDetailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
