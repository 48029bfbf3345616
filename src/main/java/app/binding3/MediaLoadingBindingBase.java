package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.list.MediaListItem;
import kr.zalnobex.me.idus.R;

/**
 * Binding of layout/item_retry, the retry row at the end of the media list: its button and the
 * included loading view (layout_loading_view), with the variables isLoading, hasError and
 * viewModel. MediaLoadingBinding is the implementation the mapper creates.
 */
public abstract class MediaLoadingBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ItemRetryIncludeBinding retryBinding;

    @Nullable
    protected Boolean isLoading;

    @Nullable
    protected Boolean hasError;

    @Nullable
    protected MediaListItem viewModel;

    protected MediaLoadingBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull AppCompatButton button, @NonNull ItemRetryIncludeBinding retryBinding) {
        // One local field: the included loading view's binding.
        super(bindingComponent, root, 1);
        this.button = button;
        this.retryBinding = retryBinding;
    }

    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setHasError(@Nullable Boolean hasError);

    public abstract void setViewModel(@Nullable MediaListItem viewModel);

    @NonNull
    public static MediaLoadingBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaLoadingBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (MediaLoadingBindingBase) bind(component, view, R.layout.item_retry);
    }
}
