package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;

/**
 * Base for a web view screen with a toolbar. It has no variables and only exposes views.
 */
public abstract class WebViewBinding9 extends ViewDataBinding {

    public final ConstraintLayout root;

    public final Toolbar toolbar;

    public final ZalnoBexJavaScriptWebView webView;

    public WebViewBinding9(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, Toolbar toolbar, ZalnoBexJavaScriptWebView zalnoBexJavaScriptWebView) {
        // No observable fields are tracked.
        super(dataBindingComponent, view, 0);
        this.root = constraintLayout;
        this.toolbar = toolbar;
        this.webView = zalnoBexJavaScriptWebView;
    }
}
