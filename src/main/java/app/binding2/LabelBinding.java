/*
 * Abstract binding for a layout that holds one AppCompatTextView, titleView, with no observable
 * fields. Four static inflate overloads cover inflation with or without a parent, and with or
 * without an explicit binding component. The two overloads without a component fill in the default
 * one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

public abstract class LabelBinding extends ViewDataBinding {

    public static final int defaultTag = 0;

    public final AppCompatTextView titleView;

    public LabelBinding(DataBindingComponent root, View v1, AppCompatTextView midLabel) {
        super(root, v1, 0);
        // The midLabel argument becomes titleView.
        this.titleView = midLabel;

    }

    public static LabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates layout_toast, the view of the app's own toasts (app.model.ToastPresenter). */
    @Deprecated
    public static LabelBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LabelBinding>inflateInternal(inflater, R.layout.layout_toast, null, false, component);
    }

    /**
     * With a parent, attachToRoot decides whether the inflated view is added to it. In both cases
     * the parent supplies layout params.
     */
    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LabelBinding>inflateInternal(inflater, R.layout.layout_toast, root, attachToRoot, component);
    }

}
