package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.solvevia.detail.SolveViaDetailUi;
import kr.zalnobex.me.idus.R;

/**
 * Binding of bottom_sheet_linked_product: the linked product list of the weekly artist detail
 * screen and the screen's linked product state.
 */
public abstract class BottomSheetLinkedProductBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemList;

    @Nullable
    protected SolveViaDetailUi mViewModel;

    protected BottomSheetLinkedProductBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
    }

    public abstract void setViewModel(@Nullable SolveViaDetailUi viewModel);

    @Nullable
    public SolveViaDetailUi getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BottomSheetLinkedProductBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BottomSheetLinkedProductBinding>inflateInternal(inflater, R.layout.bottom_sheet_linked_product, null, false, DataBindingUtil.getDefaultComponent());
    }
}
