/*
 * Declares the binding for activity_webview_client: an image and a title inside a
 * LinearLayoutCompat, plus a WebView, with a LinkState as the model. The view references are
 * final; the static inflate is the way in.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.link.LinkState;

public abstract class ImageWebBinding extends ViewDataBinding {
    public static final int sVersion = 0;

    /**
     * Null until a setter assigns a LinkState.
     */
    public LinkState viewModel;

    public final AppCompatImageView image;

    public final LinearLayoutCompat container;

    public final AppCompatTextView titleText;

    public final WebView webView;

    public ImageWebBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            AppCompatImageView image,
            LinearLayoutCompat container,
            AppCompatTextView titleText,
            WebView webView
    ) {
        // Two observable slots are reserved for the implementing class.
        super(bindingComponent, rootView, 2);
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.webView = webView;
    }

    public abstract void setViewModel(LinkState paramLinkState);

    /** Inflates activity_webview_client, the web link page. */
    public static ImageWebBinding inflate(android.view.LayoutInflater inflater) {
        // Inflated detached with the default DataBindingComponent, so the caller must attach the
        // returned root.
        return ViewDataBinding.<ImageWebBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_webview_client, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
