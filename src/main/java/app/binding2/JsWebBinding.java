/*
 * Abstract binding that only exposes a JavaScript-capable web view from its layout. It declares no
 * variables and tracks no observable fields, so callers drive the web view directly.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;

public abstract class JsWebBinding extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final ZalnoBexJavaScriptWebView webView;

    static {
        layoutIndex = 0;
    }

    public JsWebBinding(DataBindingComponent bindingComponent, View root, ZalnoBexJavaScriptWebView webView) {
        super(bindingComponent, root, 0);

        this.webView = webView;
    }

}
