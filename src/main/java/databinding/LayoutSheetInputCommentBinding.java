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
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Binding of layout/layout_sheet_input_comment. The layout is a FrameLayout root holding the views its
 * screens look up. LayoutSheetInputCommentBindingImpl is the implementation the mapper creates.
 */
public abstract class LayoutSheetInputCommentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etInputComment;


    protected LayoutSheetInputCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        this(bindingComponent, root, localFieldCount, null);
    }

    protected LayoutSheetInputCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, AppCompatEditText etInputComment) {
        super(bindingComponent, root, localFieldCount);
        this.etInputComment = etInputComment;
    }

    @NonNull
    public static LayoutSheetInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSheetInputCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_sheet_input_comment, root, attachToRoot);
    }

    @NonNull
    public static LayoutSheetInputCommentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
