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
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel;
import kr.zalnobex.me.idus.BR;
import listener.ItemClickListener;

/**
 * Binding of layout/online_class_activity_my_class_detail, created by kr.jalveren.clazz.online.client.DataBinderMapperImpl. The layout is a FrameLayout root
 * holding the views its screens look up and the variables viewModel, commentViewModel, itemClickListener, and the comment input bar.
 */
public class OnlineClassActivityMyClassDetailBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pv_exo, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_comment, 3);
        sViewsWithIds.put(R.id.btn_reply, 4);
        sViewsWithIds.put(R.id.layout_tab, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    @NonNull
    public final PlayerView pvExo;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatImageView btnComment;
    @NonNull
    public final AppCompatImageView btnReply;
    @NonNull
    public final TabLayout layoutTab;
    @NonNull
    public final ViewPager viewPager;
    /** The comment input bar under the pages (cl_input), shown with the comment page. */
    @NonNull
    public final CommentInput commentInput;
    @Nullable
    protected ViewModel mViewModel;
    @Nullable
    protected CommentViewModel mCommentViewModel;
    @Nullable
    protected ItemClickListener mItemClickListener;
    private long mDirtyFlags = -1L;

    public OnlineClassActivityMyClassDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private OnlineClassActivityMyClassDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pvExo = (PlayerView) bindings[1];
        this.btnBack = (AppCompatImageView) bindings[2];
        this.btnComment = (AppCompatImageView) bindings[3];
        this.btnReply = (AppCompatImageView) bindings[4];
        this.layoutTab = (TabLayout) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        this.commentInput = new CommentInput(root.findViewById(R.id.cl_input));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
            setViewModel((ViewModel) variable);
        } else if (BR.commentViewModel == variableId) {
            setCommentViewModel((CommentViewModel) variable);
        } else if (BR.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ViewModel getViewModel() {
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

    public void setItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Nullable
    public ItemClickListener getItemClickListener() {
        return mItemClickListener;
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

    /** The comment input bar: its container, the text field and the send button. */
    public static final class CommentInput {
        @NonNull
        public final View clInput;
        @NonNull
        public final EditText edtInput;
        @NonNull
        public final View btnSend;

        CommentInput(@NonNull View clInput) {
            this.clInput = clInput;
            this.edtInput = clInput.findViewById(R.id.edt_input);
            this.btnSend = clInput.findViewById(R.id.btn_send);
        }
    }

    @NonNull
    public static OnlineClassActivityMyClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineClassActivityMyClassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.online_class_activity_my_class_detail, root, attachToRoot);
    }

    @NonNull
    public static OnlineClassActivityMyClassDetailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
