/*
 * Pairs a nested ToolbarBinding4 with the view passed in as webView, and holds a PaymentState item
 * that the subclass sets through setItem. One observable slot is reserved for that subclass's
 * field listeners.
 */
package app.binding2;

import android.view.View;

import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import payment.state.PaymentState;

public abstract class WebViewBinding13 extends ViewDataBinding {
   public static final int viewIds = 0;
   public final ToolbarBinding4 toolbar;
   public final ZalnoBexJavaScriptWebView webView;
   public PaymentState item;

   public WebViewBinding13(DataBindingComponent bindingComponent, View view, ToolbarBinding4 toolbar, ZalnoBexJavaScriptWebView webView) {
      super(bindingComponent, view, 1);
      this.toolbar = toolbar;
      this.webView = webView;
   }

   public abstract void setItem(PaymentState item);
}
