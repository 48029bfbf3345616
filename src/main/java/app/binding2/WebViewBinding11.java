/*
 * Abstract data binding for activity_landing_page holding one WebView, exposed as landwebview, and
 * a ShowroomViewModelFactoryHolder state. The subclass implements setState, while getState returns
 * the webState field as it stands. Both inflate overloads create the binding through
 * inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import assisted.factory.ShowroomViewModelFactoryHolder;
import kr.zalnobex.me.idus.R;

abstract public class WebViewBinding11 extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  public final android.webkit.WebView landwebview;
  public ShowroomViewModelFactoryHolder webState;

  public WebViewBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root
    , android.webkit.WebView webView) {
    super(bindingComponent, root, 0);
    this.landwebview = webView;
  }

  public abstract void setState(ShowroomViewModelFactoryHolder webState);

  public ShowroomViewModelFactoryHolder getState() {
    return webState;
  }

  /** Inflates activity_landing_page, the landing popup's page with its two buttons. */
  public static WebViewBinding11 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewBinding11 inflate(LayoutInflater inflater, Object component) {
    // No parent and no attachment; the given component serves binding adapters, and the
    // one-argument overload passes the default component.
    return ViewDataBinding.<WebViewBinding11>inflateInternal(inflater, R.layout.activity_landing_page, null, false, component);
  }
}
