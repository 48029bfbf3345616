/*
 * Abstract binding that holds a single WebView, with no variables and no observable slots.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding6 extends ViewDataBinding {
  public static final int dataBindingVersion;
  public final WebView webView;
  static{
    dataBindingVersion = 0;
  }
  public WebViewBinding6(DataBindingComponent localFieldId, View root, WebView cls) {
    super(localFieldId,root,0);
    webView = cls;
  }
}
