package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

/**
 * Binding that holds a single plain web view and no bound variable.
 */
public abstract class WebBinding extends n_2 {

    public static final int layoutIndex;

    public final WebView webView;

    static {
        layoutIndex = 0;
    }

    public WebBinding(f_2 bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }

}
