package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import kr.zalnobex.me.idus.BR;

/**
 * Binding of layout/online_class_activity_class_detail, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variables viewModel, commentViewModel, detailAdapter, progressListener.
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
    @Nullable
    protected Object mViewModel;
    @Nullable
    protected CommentViewModel mCommentViewModel;
    @Nullable
    protected Object mDetailAdapter;
    @Nullable
    protected Object mProgressListener;
    private long mDirtyFlags = -1L;

    public OnlineClassActivityClassDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private OnlineClassActivityClassDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.liveMessageView = (View) bindings[3];
        this.optionSheetContainer = (FrameLayout) bindings[4];
        this.loadingBackground = (View) bindings[5];
        this.commentTitleLayout = (View) bindings[6];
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
            setViewModel((Object) variable);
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

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public Object getViewModel() {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expression to its views (the screens set them): only the pending state is cleared. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
