package app.binding3;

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
 * Binding of layout/layout_loading_view, the loading view that activity_media and item_retry
 * include: its variable isLoading decides whether the view is shown. LayoutLoadingViewBinding is
 * the implementation the mapper creates.
 */
public abstract class ItemRetryIncludeBinding extends ViewDataBinding {
    @Nullable
    protected Boolean mIsLoading;

    protected ItemRetryIncludeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIsLoading(@Nullable Boolean isLoading);

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    @NonNull
    public static ItemRetryIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRetryIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_loading_view, root, attachToRoot);
    }

    @NonNull
    public static ItemRetryIncludeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
