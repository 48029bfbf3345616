/*
 * Declares a bare ViewDataBinding subclass that adds no views or variables and forwards its
 * constructor arguments unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    public PlainBinding(Object arg0, View arg1, int arg2) {
        super(arg0, arg1, arg2);
    }
}
