/*
 * Abstract binding base exposing a single WebView from its layout, with no observable slots and no
 * bound variable.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding7 extends ViewDataBinding {

    public WebViewBinding7(DataBindingComponent component, View root, WebView webView) {
        super(component, root, 0);
        this.webView = webView;
    }

    public final WebView webView;

    public static final int NO_FLAG = 0;
}
