package app.binding2;

import android.view.View;
import android.widget.ScrollView;

/**
 * Abstract binding for a toolbar over a WebView inside a ScrollView, bound to WebArgs.
 */
abstract public class ScrollWebBinding extends androidx.databinding.ViewDataBinding {

  /**
   * DEFAULT_VALUE is always 0 and is not read anywhere in this class.
   */
  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final View divider;
  public final ScrollView scrollView;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.webkit.WebView webView;
  public app.args.WebArgs mPageState;

  public ScrollWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    , View divider
    , ScrollView scrollView
    , androidx.appcompat.widget.Toolbar toolbar
    , android.webkit.WebView webView) {
    // Two observable field slots are reserved for the page state.
    super(bindingComponent, root, 2);
    this.divider = divider;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Implementations store the WebArgs and schedule a rebind.
   */
  public abstract void setPageState(app.args.WebArgs pageState);
}
