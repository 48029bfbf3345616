/*
 * Abstract binding for a layout whose root is a ConstraintLayout holding a toolbar and a
 * JavaScript-capable web view. It has no variables, and its inflate builds the concrete
 * WebViewBinding10.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;

public abstract class WebViewBinding9 extends ViewDataBinding {

    public final ConstraintLayout root;

    public final Toolbar toolbar;

    public final ZalnoBexJavaScriptWebView webView;

    public WebViewBinding9(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, Toolbar toolbar, ZalnoBexJavaScriptWebView zalnoBexJavaScriptWebView) {
        // No observable slots are reserved.
        super(dataBindingComponent, view, 0);
        this.root = constraintLayout;
        this.toolbar = toolbar;
        this.webView = zalnoBexJavaScriptWebView;
    }

    /** Inflates activity_product_report (toolbar and web view) into its WebViewBinding10 implementation. */
    public static WebViewBinding9 inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and without attaching. The root is cast to
        // ConstraintLayout, so the layout's top view must be one, and findViewById passes null if
        // R.id.toolbar or R.id.webview is absent.
        View root = inflater.inflate(R.layout.activity_product_report, null, false);
        return new WebViewBinding10(DataBindingUtil.getDefaultComponent(), root, (ConstraintLayout) root,
                root.findViewById(R.id.toolbar), root.findViewById(R.id.webview));
    }
}
