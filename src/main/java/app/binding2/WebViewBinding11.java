package app.binding2;

import android.view.View;

import assisted.factory.ShowroomViewModelFactoryHolder;

/**
 * Abstract binding for a single WebView bound to a factory holder, with no observable field slots.
 */
abstract public class WebViewBinding11 extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final android.webkit.WebView webView;
  /**
   * Named mWebState but typed as ShowroomViewModelFactoryHolder.
   */
  public ShowroomViewModelFactoryHolder mWebState;

  public WebViewBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root
    , android.webkit.WebView webView) {
    super(bindingComponent, root, 0);
    this.webView = webView;
  }

  /**
   * Implementations store the holder and schedule a rebind.
   */
  public abstract void setWebState(ShowroomViewModelFactoryHolder webState);
}
