/*
 * Binds a search toolbar to a SearchViewModel set through setListener. executeBindings pulls five
 * observables from it: the placeholder text for the input hint, the shared search text, and three
 * button-state flags. Those flags drive the content layout, the barrier group and the compose
 * view. Each observable is registered under its own id from 0 to 4. onFieldChange turns a change
 * into one dirty bit, so a rebind reapplies only the bindings whose masks cover it. Two
 * ClickHandler instances route clicks through onClick to clearSearch or submitSearch.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import app.search2.SearchButtonState;
import app.search2.SearchSharedViewModel;
import app.search2.SearchViewModel;
import textutils.TextBindingAdapter;
import callback.ClickHandler;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType;
import app.bindings.ToolbarBindingsKt;

public final class SearchToolbarBinding extends ComposeListBinding7 implements ClickHandler.ClickListener {

    /**
     * These views are found only by id, at slots 10 to 14 of the 15-slot array that mapBindings
     * fills. Slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.cl_tool_bar, 10);
        VIEW_IDS.put(R.id.ib_back, 11);
        VIEW_IDS.put(R.id.cl_search, 12);
        VIEW_IDS.put(R.id.barrier, 13);
        VIEW_IDS.put(R.id.fragment_container, 14);
    }

    public final ConstraintLayout contentLayout;
    public final Group barrierGroup;
    /**
     * Handler id 2 is set on icon and leads to submitSearch; handler id 1 is set on closeButton
     * and leads to clearSearch (see onClick).
     */
    public final ClickHandler backClickListener;
    public final ClickHandler clearClickListener;
    /**
     * Bits: 0x1 placeholder text (id 0), 0x2 clear-button flag (id 1), 0x4 loading flag (id 2),
     * 0x8 search text (id 3), 0x10 empty flag (id 4), 0x20 new listener, 0x40 full invalidate.
     * 0x80 and 0x100 are added locally for the false and true branch of the empty flag.
     */
    public long dirtyFlags;

    public SearchToolbarBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 15, null, VIEW_IDS));
    }

    private SearchToolbarBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view,
                (AppCompatImageButton) bindings[6],
                (AppCompatImageButton) bindings[5],
                (AppCompatImageView) bindings[3],
                (ComposeView) bindings[7],
                (AppCompatEditText) bindings[1],
                (FrameLayout) bindings[14],
                (AppCompatImageButton) bindings[11],
                (AppCompatImageButton) bindings[2],
                (RecyclerView) bindings[9]
        );
        this.dirtyFlags = -1L;
        final Barrier barrier = (Barrier) bindings[13];
        final ConstraintLayout clSearch = (ConstraintLayout) bindings[12];
        final ConstraintLayout clToolBar = (ConstraintLayout) bindings[10];
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.icon.setTag(null);
        this.compose.setTag(null);
        this.input.setTag(null);
        this.closeButton.setTag(null);
        final ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
        this.barrierGroup = (Group) bindings[4];
        this.barrierGroup.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[8];
        this.contentLayout.setTag(null);
        this.list.setTag(null);
        this.setRootTag(view);
        // Created before invalidateAll, so they exist when the first pass attaches them.
        this.backClickListener = new ClickHandler(this, 2);
        this.clearClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setListener(final SearchViewModel listener) {
        this.listener = listener;
        synchronized (this) {
            // Every mask that reads from the listener includes 0x20, so a new view model
            // re-registers all five observables on the next pass.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                final ObservableField observableField = (ObservableField) o;
                return this.onChangeHintField(n2);
            }
            case 1: {
                final ObservableBoolean observableBoolean = (ObservableBoolean) o;
                return this.onChangeLoadingFlag(n2);
            }
            case 2: {
                final ObservableBoolean observableBoolean = (ObservableBoolean) o;
                return this.onChangeStatusFlag(n2);
            }
            case 3: {
                final ObservableField observableField = (ObservableField) o;
                return this.onChangeErrorField(n2);
            }
            // Id 4 is the empty flag; a property-id-0 change marks bit 0x10.
            case 4: {
                final ObservableBoolean observableBoolean = (ObservableBoolean) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onChangeHintField(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for registration id 1, which executeBindings gives the clear-button flag; a change
     * marks bit 0x2.
     */
    public final boolean onChangeLoadingFlag(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for id 2, the loading flag; a change marks bit 0x4.
     */
    public final boolean onChangeStatusFlag(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for id 3, the shared search text; a change marks bit 0x8.
     */
    public final boolean onChangeErrorField(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(final int n) {
        if (n != 1) {
            if (n == 2) {
                final SearchViewModel listener = this.listener;
                if (listener != null) {
                    listener.submitSearch();
                }
            }
        }
        else {
            final SearchViewModel listener2 = this.listener;
            if (listener2 != null) {
                listener2.clearSearch();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        boolean b3 = false;
        boolean loading = false;
        boolean empty = false;
        String formattedError = null;
        String inputHint = null;
        boolean b7 = false;
        SearchButtonState buttonState = null;
        ObservableBoolean loadingVisible = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SearchViewModel listener = this.listener;
        // 0x7F covers bits 0x1 through 0x40: every observable, a new listener and an invalidate.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            if ((dirtyFlags & 0x61L) != 0x0L) {
                ObservableField<String> inputText;
                if (listener != null) {
                    inputText = listener.getPlaceholderText(); // the hint: the banner load sets the placeholder
                }
                else {
                    inputText = null;
                }
                this.updateRegistration(0, inputText);
                if (inputText != null) {
                    inputHint = inputText.get();
                }
            }
            // The button state is read once and shared by the three flag reads below. A null
            // listener or state leaves all three flags false and registers null in their place.
            if ((dirtyFlags & 0x76L) != 0x0L) {
                if (listener != null) {
                    buttonState = listener.getButtonState();
                }
                if ((dirtyFlags & 0x62L) != 0x0L) {
                    ObservableBoolean clearButtonVisible;
                    if (buttonState != null) {
                        clearButtonVisible = buttonState.getClearButtonVisible();
                    }
                    else {
                        clearButtonVisible = null;
                    }
                    this.updateRegistration(1, clearButtonVisible);
                    if (clearButtonVisible != null) {
                        b3 = clearButtonVisible.get();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0x0L) {
                    if (buttonState != null) {
                        loadingVisible = buttonState.getLoadingVisible();
                    }
                    this.updateRegistration(2, loadingVisible);
                    if (loadingVisible != null) {
                        loading = loadingVisible.get();
                    }
                }
                if ((dirtyFlags & 0x74L) != 0x0L) {
                    ObservableBoolean emptyVisible;
                    if (buttonState != null) {
                        emptyVisible = buttonState.getEmptyVisible();
                    }
                    else {
                        emptyVisible = null;
                    }
                    this.updateRegistration(4, emptyVisible);
                    if (emptyVisible != null) {
                        empty = emptyVisible.get();
                    }
                    // Sets 0x100 when the empty flag is true, which makes the loading flag be read
                    // again below to compute b8.
                    if ((dirtyFlags & 0x74L) != 0x0L) {
                        if (empty) {
                            dirtyFlags |= 256L;
                        }
                        else {
                            dirtyFlags |= 128L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                SearchSharedViewModel searchTextField;
                if (listener != null) {
                    searchTextField = listener.getSharedViewModel(); // the VM holds the shared search state as sharedViewModel
                }
                else {
                    searchTextField = null;
                }
                ObservableField<String> searchTextField2;
                if (searchTextField != null) {
                    searchTextField2 = searchTextField.getSearchTextField();
                }
                else {
                    searchTextField2 = null;
                }
                this.updateRegistration(3, searchTextField2);
                if (searchTextField2 != null) {
                    formattedError = (String) searchTextField2.get();
                }
                // A null or empty search text gives b7 false, so closeButton is set gone.
                if ((formattedError != null ? formattedError.length() : 0) > 0) {
                    b7 = true;
                }
            }
        }
        boolean b8 = false;
        // This runs only when the empty flag was just read as true. Otherwise b8 stays false and
        // the compose view is hidden.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            if (buttonState != null) {
                loadingVisible = buttonState.getLoadingVisible();
            }
            this.updateRegistration(2, loadingVisible);
            if (loadingVisible != null) {
                loading = loadingVisible.get();
            }
            b8 = !loading;
        }
        // The compose view is shown only when the empty flag is true and the loading flag is
        // false. Example: empty true and loading true set 0x100, but b8 is false, so b10 is false.
        // Empty true and loading false give b10 true.
        boolean b10 = empty && (dirtyFlags & 0x74L) != 0x0L && b8;
        // Setup done only on invalidate: navigation types for two buttons, both click handlers,
        // and no item animator on the list.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            final AppCompatImageButton backButton = this.backButton;
            ToolbarBindingsKt.bindNavigation(backButton, ToolbarNavigationType.CART);
            ToolbarBindingsKt.bindNavigation(this.nextButton, ToolbarNavigationType.MAIN);
            this.icon.setOnClickListener(this.backClickListener);
            this.closeButton.setOnClickListener(this.clearClickListener);
            ViewBindingsKt.disableItemAnimator(this.list);
        }
        if ((dirtyFlags & 0x74L) != 0x0L) {
            ViewBindingsKt.bindVisibility(this.compose, b10);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            this.input.setHint(inputHint);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextBindingAdapter.setText(this.input, formattedError);
            ViewBindingsKt.setVisibleOrGone(this.closeButton, b7);
        }
        // Decimal 100 is 0x64, which is the loading bit 0x4 plus 0x20 and 0x40. The barrier
        // group's visibility follows the loading flag.
        if ((dirtyFlags & 100L) != 0x0L) {
            ViewBindingsKt.setVisibleOrGone(this.barrierGroup, loading);
        }
        // Decimal 98 is 0x62, which is the clear-button bit 0x2 plus 0x20 and 0x40. The content
        // layout's visibility follows that flag.
        if ((dirtyFlags & 98L) != 0x0L) {
            ViewBindingsKt.setVisibleOrGone(this.contentLayout, b3);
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
            // 64 is 0x40, which every tested mask includes except the locally set 0x100, so the
            // next pass applies all bindings.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted id; the value must be a SearchViewModel or null.
        if (115 == variableId) {
            setListener((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
