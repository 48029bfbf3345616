package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

/**
 * Binding of activity_v2_webview: the screen's toolbar and the WebView that shows the url variable.
 */
public abstract class ActivityV2WebviewBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    @Nullable
    protected String mUrl;

    protected ActivityV2WebviewBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setUrl(@Nullable String url);

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    @NonNull
    public static ActivityV2WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityV2WebviewBinding>inflateInternal(inflater, R.layout.activity_v2_webview, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityV2WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityV2WebviewBinding>inflateInternal(inflater, R.layout.activity_v2_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityV2WebviewBinding bind(@NonNull View view) {
        return (ActivityV2WebviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_v2_webview);
    }
}
