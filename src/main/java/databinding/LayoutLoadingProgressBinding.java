package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import app.binding2.FlagBinding;

import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/layout_loading_progress. The layout is a FrameLayout root holding the views its
 * screens look up and the variable isLoading. LayoutLoadingProgressBindingImpl is the implementation the mapper creates.
 * It is also the FlagBinding that the including bindings of the app module cast this slot to (flagB is the loading flag).
 */
public abstract class LayoutLoadingProgressBinding extends FlagBinding {
    protected boolean mIsLoading;


    protected LayoutLoadingProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIsLoading(boolean isLoading);

    public boolean getIsLoading() {
        return mIsLoading;
    }

    @NonNull
    public static LayoutLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_loading_progress, root, attachToRoot);
    }

    @NonNull
    public static LayoutLoadingProgressBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
