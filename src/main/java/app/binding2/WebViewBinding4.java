/*
 * Abstract binding holding just one WebView, with no variables and no observable slots, hence the
 * 0 passed to the superclass.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding4 extends ViewDataBinding {

  public static final int NONE;

  public final WebView webView;

  static {
    NONE = 0;
  }

  public WebViewBinding4(DataBindingComponent bindingComponent, View root,

      WebView webView) {
    super(bindingComponent, root, 0);
          this.webView = webView;
  }
}
