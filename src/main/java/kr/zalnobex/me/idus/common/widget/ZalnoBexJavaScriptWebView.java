/*
 * A WebView subclass that forwards only the layout-inflation constructor and adds no behaviour.
 */
package kr.zalnobex.me.idus.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ZalnoBexJavaScriptWebView extends WebView {

    public ZalnoBexJavaScriptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
