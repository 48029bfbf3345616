package app.binding2;

import android.view.View;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

import kr.zalnobex.me.idus.presentation.common.webview.view.NestedScrollWebView;
import webitem.WebItem;

/**
 * Holds a nested-scroll web view bound to one web item.
 */
public abstract class WebViewBinding extends n_2 {
  public static final int VERSION_INT;

  static {
    VERSION_INT = 0;
  }

  public final NestedScrollWebView webView;

  public WebItem item;

  public WebViewBinding(f_2 _bindingComponent, View _root,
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
