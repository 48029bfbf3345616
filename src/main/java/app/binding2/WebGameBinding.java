/*
 * Holds a web view inside a frame, with no variables and no observed fields. invalidateAll sets a
 * dirty bit and asks for a rebind, and executeBindings only clears it, so the views themselves are
 * never changed here. setVariable rejects every id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;

public final class WebGameBinding extends WebViewBinding6
{

    /**
     * Maps the web view's id to binding slot 1. Slot 0 is the root frame, and mapBindings is told
     * to expect two slots.
     */
    public static final SparseIntArray webIdMap;
    public long dirtyFlags;
    public final FrameLayout webContainer;

    public WebGameBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, webIdMap));
    }

    private WebGameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, (WebView)bindings[1]);
        dirtyFlags = -1L;
        webContainer = (FrameLayout)bindings[0];
        webContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        // Only the flags are cleared, so hasPendingBindings turns false once the requested pass
        // has run.
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // No observables are registered, so every notification returns false.
        return false;
    }

    static 
    {
        webIdMap = new SparseIntArray();
        webIdMap.put(R.id.web_game, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
