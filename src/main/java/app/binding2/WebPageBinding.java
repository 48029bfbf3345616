/*
 * Abstract binding that exposes the single WebView of the payment web page; inflate creates the
 * concrete PaymentWebBinding with the default binding component.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

  public static final int NONE;

  public final WebView webView;

  static {
    NONE = 0;
  }

  public WebPageBinding(DataBindingComponent bindingComponent, View root,

      WebView webView) {
    super(bindingComponent, root, 0);
          this.webView = webView;
  }

  /** Inflates activity_payment_web, the payment web page, and binds its web view. */
  public static WebPageBinding inflate(android.view.LayoutInflater inflater) {
    View root = inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_payment_web, null, false);
    // The web view is found by its id in the new root, which has no parent yet.
    return new PaymentWebBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, root.findViewById(kr.zalnobex.me.idus.R.id.wbPayment));
  }
}
