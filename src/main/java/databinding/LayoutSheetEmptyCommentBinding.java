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

/**
 * Binding of layout/layout_sheet_empty_comment: the layout's text is fixed, so it maps no views and declares no
 * variables. LayoutSheetEmptyCommentBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutSheetEmptyCommentBinding extends ViewDataBinding {

    protected LayoutSheetEmptyCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutSheetEmptyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSheetEmptyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_sheet_empty_comment, root, attachToRoot);
    }

    @NonNull
    public static LayoutSheetEmptyCommentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
