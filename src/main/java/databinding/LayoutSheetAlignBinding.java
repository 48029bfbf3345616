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
 * The common module's binding of layout/layout_sheet_align, which maps no views and declares no variables
 * (LayoutSheetAlignBindingImpl, which the common module's mapper creates). The app's mapper binds the layout with
 * app.binding2.AlignDotGroupBinding2 first, so the sheet's sort row gets its dots.
 */
public abstract class LayoutSheetAlignBinding extends ViewDataBinding {

    protected LayoutSheetAlignBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutSheetAlignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSheetAlignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_sheet_align, root, attachToRoot);
    }

    @NonNull
    public static LayoutSheetAlignBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
