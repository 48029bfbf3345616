/*
 * Abstract binding for a nested-scroll web view that holds a LinkState in item, with one observed
 * local-field slot and a static inflate helper.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.common.webview.view.NestedScrollWebView;
import app.link.LinkState;

public abstract class WebViewBinding extends ViewDataBinding {
  public static final int VERSION_INT;

  static {
    VERSION_INT = 0;
  }

  public final NestedScrollWebView webView;

  public LinkState item;

  public WebViewBinding(DataBindingComponent _bindingComponent, View _root,
      NestedScrollWebView webView) {
    super(_bindingComponent, _root, 1);
    this.webView = webView;
  }

  public abstract void setItem(LinkState item);

  public static WebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the fragment_webview layout with the default binding component and returns its
    // binding; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.fragment_webview, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
