/*
 * Base for bindings with two nullable Boolean flags and a nullable Integer count, set through
 * three abstract setters. The caller chooses how many observable slots to reserve.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {

    public Boolean mFlagA;
    public Integer mFlagCount;
    public Boolean mFlagB;

    public FlagBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFlagA(Boolean FlagA);

    public abstract void setCount(Integer Count);

    public abstract void setFlagB(Boolean FlagB);

}
