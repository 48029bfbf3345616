/*
 * Abstract data-binding holder for a screen with a frame container, a nested FlagBinding, a
 * content layout, a text view and a WebView. It is driven by one PriviLia set through setState,
 * which a subclass implements.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.detail.webview.PriviLia;

public abstract class WebContentBinding extends ViewDataBinding {
    public PriviLia pageState;
    public final FrameLayout container;
    public final FlagBinding toolbar;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatTextView emptyText;
    public final WebView webView;

    public WebContentBinding(DataBindingComponent bindingComponent, View root, FrameLayout container,
                             FlagBinding toolbar, LinearLayoutCompat contentLayout,
                             AppCompatTextView emptyText, WebView webView) {
        // Two observable slots are reserved for a subclass to register fields of the page state.
        super(bindingComponent, root, 2);
        this.container = container;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.webView = webView;
    }

    public abstract void setState(PriviLia pageState);
}
