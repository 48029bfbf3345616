package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.common.webview.view.NestedScrollWebView;
import webitem.WebItem;

/**
 * Holds a nested-scroll web view bound to one web item.
 */
public abstract class WebViewBinding extends ViewDataBinding {
  public static final int VERSION_INT;

  static {
    VERSION_INT = 0;
  }

  public final NestedScrollWebView webView;

  public WebItem item;

  public WebViewBinding(DataBindingComponent _bindingComponent, View _root,
      NestedScrollWebView webView) {
    // One local field is observed.
    super(_bindingComponent, _root, 1);
    this.webView = webView;
  }

  /**
   * Subclasses store the item and schedule a rebind.
   */
  public abstract void setItem(WebItem item);
}
