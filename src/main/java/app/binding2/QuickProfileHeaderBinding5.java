/*
 * Concrete binding for an artist profile header driven by a QuickProfileHeaderViewModel.
 * setViewModel stores the model, sets bit 1 and requests a rebind. executeBindings writes the
 * model's title into nameView and its shop name into followView, and attaches a reused
 * ProfileClickHandler to the root layout. A tap sends a ProfileClick event carrying the model's
 * nickname to the model's event notifier. Bit 2 is the full-refresh bit set by invalidateAll.
 */
package app.binding2;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewClickExtensionsKt;
import presentation.artist.main.ArtistMainState;
import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;
import textutils.TextBindingAdapter;

public final class QuickProfileHeaderBinding5 extends QuickProfileHeaderBinding4
{
    public final ConstraintLayout rootLayout;
    public ProfileClickHandler clickHandler;
    public long dirtyFlags = -1L;
    /**
     * Maps three layout ids that have no binding tags to slots 3, 4 and 5 of the mapBindings
     * array.
     */
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    
    static {
        SPARSE_IDS.put(R.id.bg_left_contents, 3);
        QuickProfileHeaderBinding5.SPARSE_IDS.put(R.id.bg_right_contents, 4);
        QuickProfileHeaderBinding5.SPARSE_IDS.put(R.id.icon_download, 5);
    }
    
    public QuickProfileHeaderBinding5(final DataBindingComponent dataBindingComponent, final View view) {
        // Collects 6 views: slot 0 is the root layout, slots 1 and 2 the two text views, and slots
        // 3 to 5 the id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, SPARSE_IDS));
    }

    private QuickProfileHeaderBinding5(final DataBindingComponent dataBindingComponent, final View view, final Object[] mapBindings) {
        // Slots 3 and 4 are passed as plain views, and the text views are passed in the order slot
        // 2, then slot 1.
        super(dataBindingComponent, view, (View)mapBindings[3], (View)mapBindings[4], (AppCompatTextView)mapBindings[2], (AppCompatTextView)mapBindings[1]);
        final AppCompatImageView downloadIcon = (AppCompatImageView)mapBindings[5];
        this.rootLayout = (ConstraintLayout)mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.followView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void setViewModel(final QuickProfileHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final QuickProfileHeaderViewModel viewModel = this.viewModel;
        final long changedFlags = dirtyFlags & 0x3L;
        SpannedString nameText;
        String followText;
        ProfileClickHandler clickHandler;
        // Model values are read only when bit 1 or 2 is set and the model is non-null; e.g. after
        // invalidateAll, 2 & 3 = 2, so a non-null model is read.
        if (changedFlags != 0x0L && viewModel != null) {
            nameText = viewModel.getTitle();
            followText = viewModel.getShopName();
            clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ProfileClickHandler();
                this.clickHandler = clickHandler;
            }
            // Only the handler's model reference changes between passes, so the same listener
            // object is reused.
            clickHandler.viewModel = viewModel;
        }
        else {
            nameText = null;
            followText = null;
            // With a null model, both texts become null and the root layout gets a null handler.
            clickHandler = null;
        }
        if (changedFlags != 0x0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, (View)this.rootLayout, clickHandler);
            TextBindingAdapter.setText(this.nameView, nameText);
            TextBindingAdapter.setText(this.followView, followText);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }
    
    /**
     * Runs on a throttled click of the root layout and reads the nickname at tap time from the
     * most recently bound model.
     */
    public static final class ProfileClickHandler implements Function0
    {
        public QuickProfileHeaderViewModel viewModel;
        
        @Override
        public final Object invoke() {
            final QuickProfileHeaderViewModel viewModel = this.viewModel;
            viewModel.getEventNotifier().onEntityUpdated(new ArtistMainState.Event.ProfileClick(viewModel.getNickname()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((QuickProfileHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
