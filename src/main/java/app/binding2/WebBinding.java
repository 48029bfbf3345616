/*
 * Abstract binding that exposes a single WebView from its layout, with no variables and no
 * observable fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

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

    /** Inflates activity_address_search, the address search screen with its web view. */
    public static WebBinding inflate(LayoutInflater inflater) {
        // Goes through ViewDataBinding.inflateInternal, which resolves the binding class mapped to
        // the layout, rather than constructing a subclass with new. With no parent, the caller
        // attaches getRoot() itself.
        return ViewDataBinding.<WebBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_address_search, null, false, DataBindingUtil.getDefaultComponent());
    }

}
