package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

import app.signout.SignOutViewModel;

/**
 * Binding of activity_signout: the agree checkbox button, the navigation toolbar (header) and the
 * loading view (toolbar) included in the screen, and the sign-out view model. Five observable
 * fields are tracked: the two included bindings and the view model's loading and network status.
 */
public abstract class SignOutBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final ToolbarBinding4 header;

    @NonNull
    public final NetworkImageBinding toolbar;

    @Nullable
    protected SignOutViewModel viewModel;

    protected SignOutBindingBase(Object bindingComponent, View root, AppCompatButton primaryButton, ToolbarBinding4 header, NetworkImageBinding toolbar) {
        super(bindingComponent, root, 5);
        this.primaryButton = primaryButton;
        this.header = header;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SignOutViewModel viewModel);

    @Nullable
    public SignOutViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SignOutBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SignOutBindingBase>inflateInternal(inflater, R.layout.activity_signout, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignOutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SignOutBindingBase>inflateInternal(inflater, R.layout.activity_signout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SignOutBindingBase bind(@NonNull View view) {
        return (SignOutBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_signout);
    }
}
