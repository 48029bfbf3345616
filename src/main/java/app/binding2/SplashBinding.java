/*
 * Binds a splash screen whose only data-driven view is a server-name label, fed by the selected
 * IDusConfig.Server. setServer sets bit 0x2 and invalidateAll sets 0x4. executeBindings takes the
 * flags under the lock and, when either bit is set, writes the server name and shows the label
 * unless the server is production. The view model is stored, but no view reads it here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.intro3.IntroViewModel;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.config.IDusConfig;

import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class SplashBinding extends ServerSelectBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two splash images take slots 2 and 3; the server label is slot 1 and the root is
        // slot 0.
        sViewsWithIds.put(R.id.iv_splash, 2);
        sViewsWithIds.put(R.id.iv_splash_logo, 3);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[1]);
        ((android.view.ViewGroup) bindings[0]).setTag(null);
        this.serverName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only hands the views to the base class; tag clearing, the root tag and the first rebind come
     * from the private mapping constructor.
     */
    public SplashBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView splashImage,
            AppCompatImageView splashLogo, AppCompatTextView serverName) {
        super(bindingComponent, root, splashImage, splashLogo, serverName);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setServer(IDusConfig.Server Server) {
        this.selectedServer = Server;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(IntroViewModel ViewModel) {
        // Unlike setServer, this marks nothing dirty and requests no rebind, since no view here
        // depends on the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IDusConfig.Server server = this.selectedServer;
        long serverDirty = dirtyFlags & 0x6L;
        boolean serverNameVisible = false;
        String serverNameText = null;

        if (serverDirty != 0) {
            if (server != null) {
                // name() gives the enum constant's name, so PRODUCTION gives "PRODUCTION"; with no
                // server the text stays null.
                serverNameText = server.name();
            }
            // the server label is shown on every server except production
            if (server != IDusConfig.Server.PRODUCTION) {
                serverNameVisible = true;
            }
        }
        // A null server is not PRODUCTION, so in that case the label is made visible with null
        // text.
        if (serverDirty != 0) {
            TextBindingAdapter.setText(this.serverName, serverNameText);
            ViewBindingsKt.bindVisibility(this.serverName, serverNameVisible);
        }
    }

    /**
     * Starts at zero; invalidateAll in the mapping constructor sets 0x4 for the first pass.
     */
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 96 selects the server and 115 the view model; any other id returns false.
        if (96 == variableId) {
            setServer((IDusConfig.Server) variable);
        } else if (115 == variableId) {
            setViewModel((IntroViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
