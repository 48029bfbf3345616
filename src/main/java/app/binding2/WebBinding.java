package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding that holds a single plain web view and no bound variable.
 */
public abstract class WebBinding extends ViewDataBinding {

    public static final int layoutIndex;

    public final WebView webView;

    static {
        layoutIndex = 0;
    }

    public WebBinding(DataBindingComponent bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }

}
