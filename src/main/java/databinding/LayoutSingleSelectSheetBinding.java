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
import androidx.recyclerview.widget.RecyclerView;
import app.category.viewmodel.SingleSelectSheetItemViewModel;

/**
 * Binding of layout/layout_single_select_sheet. The layout is a FrameLayout root holding the views its
 * screens look up and the variable data. LayoutSingleSelectSheetBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutSingleSelectSheetBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected SingleSelectSheetItemViewModel mData;


    protected LayoutSingleSelectSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null);
    }

    protected LayoutSingleSelectSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable SingleSelectSheetItemViewModel data);

    @Nullable
    public SingleSelectSheetItemViewModel getData() {
        return mData;
    }

    @NonNull
    public static LayoutSingleSelectSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSingleSelectSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_single_select_sheet, root, attachToRoot);
    }

    @NonNull
    public static LayoutSingleSelectSheetBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
