package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import base.BaseViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/bottom_sheet_comment. The layout is a FrameLayout root holding the views its
 * screens look up and the variable viewModel. BottomSheetCommentBindingImpl is the implementation the mapper creates.
 */
public abstract class BottomSheetCommentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerViewComment;

    @Nullable
    protected BaseViewModel mViewModel;


    protected BottomSheetCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null);
    }

    protected BottomSheetCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, RecyclerView recyclerViewComment) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerViewComment = recyclerViewComment;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_comment, root, attachToRoot);
    }

    @NonNull
    public static BottomSheetCommentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
