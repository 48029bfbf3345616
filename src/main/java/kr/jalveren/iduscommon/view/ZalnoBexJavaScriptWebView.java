/*
 * A WebView subclass that adds no behavior; its one constructor hands context and layout
 * attributes to WebView.
 */
package kr.jalveren.iduscommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ZalnoBexJavaScriptWebView extends WebView {

	public ZalnoBexJavaScriptWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
