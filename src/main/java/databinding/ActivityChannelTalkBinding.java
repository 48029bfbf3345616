package databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

/**
 * Binding of activity_channel_talk: the chat screen's WebView and the screen's context variable.
 */
public abstract class ActivityChannelTalkBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    protected Context mContext;

    protected ActivityChannelTalkBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public static ActivityChannelTalkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChannelTalkBinding>inflateInternal(inflater, R.layout.activity_channel_talk, null, false, component);
    }

    @NonNull
    public static ActivityChannelTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChannelTalkBinding>inflateInternal(inflater, R.layout.activity_channel_talk, root, attachToRoot, component);
    }

    public static ActivityChannelTalkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChannelTalkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChannelTalkBinding) ViewDataBinding.bind(component, view, R.layout.activity_channel_talk);
    }
}
