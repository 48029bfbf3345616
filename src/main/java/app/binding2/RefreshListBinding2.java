/*
 * Binds a WritableReviewViewModel to a swipe-to-refresh list screen. The header, divider, list and
 * refresh spinner follow observable booleans from the model's getObservables(), while an optional
 * summary block (container, empty text, subtitle) follows the three fields of getSummaryFields().
 * Each observable is registered in its own slot 0–6, and a change there sets dirty bit 1, 2, 4, 8,
 * 16, 32 or 64; setViewModel sets 128 and invalidateAll sets 256. executeBindings tests each view
 * against a mask made of its own field bit plus 128 and 256, so a single field change rebinds only
 * its own views. A pull-to-refresh reaches onRefresh through refreshHandler and posts
 * ListEvent.Refresh to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.viewmodel.BindingHolder;
import app.event3.BaseEventViewModel;
import listevent.ListEvent;
import callback.RefreshListener;
import app.review2.WritableReviewViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

import com.google.android.gms.internal.ads.wd1_2;

import kr.zalnobex.me.idus.R;

public final class RefreshListBinding2 extends FragmentListBinding implements RefreshListener.RefreshCallback {
    /**
     * Slots 8 and 9 for the untagged loading and tv_empty_text views, in the 10-entry array that
     * mapBindings fills.
     */
    public static final SparseIntArray viewIds;
    public final ConstraintLayout container;
    /**
     * Bits 1–64 mark changes in observable slots 0–6, bit 128 a new view model and bit 256 a full
     * invalidation; all are cleared at the start of each bind.
     */
    public long dirtyFlags;
    /**
     * Wraps this binding as the RefreshCallback; it is attached to refreshLayout on the bind that
     * carries bit 256.
     */
    public final RefreshListener refreshHandler;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView subtitleText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.loading, 8);
        sparseIntArray.put(R.id.tv_empty_text, 9);
    }

    /**
     * Slot 5, the summary visibility flag, maps to bit 32. Like its sibling handlers, it accepts
     * only property id 0.
     */
    public final boolean onFieldChange5(int i11) {
        if (i11 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 3, the summary title, maps to bit 8.
     */
    public final boolean onFieldChange3(int i11) {
        if (i11 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 2, which drives the divider, maps to bit 4.
     */
    public final boolean onFieldChange2(int i11) {
        if (i11 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 4, which drives the refresh spinner, maps to bit 16.
     */
    public final boolean onFieldChange4(int i11) {
        if (i11 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 0, which drives the header, maps to bit 1.
     */
    public final boolean onFieldChange0(int i11) {
        if (i11 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1, which drives list visibility, maps to bit 2.
     */
    public final boolean onFieldChange1(int i11) {
        if (i11 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Called by refreshHandler on a pull gesture; with no view model bound, nothing is posted.
     */
    @Override
    public final void onRefresh() {
        BaseEventViewModel baseEventViewModel = (BaseEventViewModel) this.viewModel;
        if (baseEventViewModel != null) {
            baseEventViewModel.onEntityAdded(ListEvent.Refresh.INSTANCE);
        }
    }

    /**
     * Flags are copied and zeroed under the lock, then each group below is guarded by a mask of
     * its own bit plus 128 and 256. For example, a change only in slot 6 gives j11 = 64, which
     * passes 511, 488 and 448 but not 392, 416 or 407, so only the subtitle is re-read and
     * rebound.
     */
    @Override
    public final void executeBindings() {
        long j11;
        CharSequence charSequence;
        boolean z11;
        CharSequence charSequence2;
        boolean z12;
        boolean z13;
        boolean z14;
        boolean z15;
        boolean z16;
        boolean z17;
        synchronized (this) {
            j11 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WritableReviewViewModel writableReviewViewModel = (WritableReviewViewModel) this.viewModel;
        // 511 covers all nine bits; 488 gathers the summary-field bits 8, 32 and 64 with 128 and
        // 256.
        if ((511 & j11) != 0) {
            if ((j11 & 488) != 0) {
                BindingHolder binding2Util;
                if (writableReviewViewModel != null) {
                    binding2Util = writableReviewViewModel.getSummaryFields();
                } else {
                    binding2Util = null;
                }
                // Re-registering in slot 3 moves the listener to the current model's title field
                // whenever the model changes.
                if ((j11 & 392) != 0) {
                    ObservableField titleField;
                    if (binding2Util != null) {
                        titleField = (ObservableField) binding2Util.getSecond();
                    } else {
                        titleField = null;
                    }
                    updateRegistration(3, titleField);
                    if (titleField != null) {
                        charSequence = (CharSequence) titleField.get();
                    } else {
                        charSequence = null;
                    }
                    // The empty text is shown only for a non-empty title; null or "" hides it.
                    if ((charSequence != null ? charSequence.length() : 0) > 0) {
                        z11 = true;
                    } else {
                        z11 = false;
                    }
                } else {
                    charSequence = null;
                    z11 = false;
                }
                // Summary visibility comes from getFirst(), registered in slot 5; a missing model
                // or field means hidden.
                if ((j11 & 416) != 0) {
                    ObservableBoolean visibleField;
                    if (binding2Util != null) {
                        visibleField = (ObservableBoolean) binding2Util.getFirst();
                    } else {
                        visibleField = null;
                    }
                    updateRegistration(5, visibleField);
                    if (visibleField != null) {
                        z17 = visibleField.get();
                    } else {
                        z17 = false;
                    }
                } else {
                    z17 = false;
                }
                // The subtitle comes from getThird() in slot 6 and, like the title, is shown only
                // when non-empty.
                if ((j11 & 448) != 0) {
                    ObservableField subtitleField;
                    if (binding2Util != null) {
                        subtitleField = (ObservableField) binding2Util.getThird();
                    } else {
                        subtitleField = null;
                    }
                    updateRegistration(6, subtitleField);
                    if (subtitleField != null) {
                        charSequence2 = (CharSequence) subtitleField.get();
                    } else {
                        charSequence2 = null;
                    }
                    if ((charSequence2 != null ? charSequence2.length() : 0) > 0) {
                        z12 = true;
                    } else {
                        z12 = false;
                    }
                } else {
                    charSequence2 = null;
                    z12 = false;
                }
            } else {
                charSequence2 = null;
                charSequence = null;
                z11 = false;
                z17 = false;
                z12 = false;
            }
            // 407 gathers the load-state bits 1, 2, 4 and 16 with 128 and 256.
            if ((j11 & 407) != 0) {
                wd1_2 loadState;
                if (writableReviewViewModel != null) {
                    loadState = writableReviewViewModel.getObservables();
                } else {
                    loadState = null;
                }
                // Slots 0 and 1 both read field c of the same object. Header visibility takes its
                // value, and list visibility takes its negation.
                if ((j11 & 385) != 0) {
                    ObservableBoolean headerField;
                    if (loadState != null) {
                        headerField = (ObservableBoolean) loadState.c;
                    } else {
                        headerField = null;
                    }
                    updateRegistration(0, headerField);
                    if (headerField != null) {
                        z13 = headerField.get();
                    } else {
                        z13 = false;
                    }
                } else {
                    z13 = false;
                }
                if ((j11 & 386) != 0) {
                    ObservableBoolean listHiddenField;
                    if (loadState != null) {
                        listHiddenField = (ObservableBoolean) loadState.c;
                    } else {
                        listHiddenField = null;
                    }
                    updateRegistration(1, listHiddenField);
                    // A missing model or field counts as false here, so z16 becomes true and the
                    // list shows.
                    z16 = !(listHiddenField != null ? listHiddenField.get() : false);
                } else {
                    z16 = false;
                }
                // Divider visibility follows field a, registered in slot 2.
                if ((j11 & 388) != 0) {
                    ObservableBoolean loadingField;
                    if (loadState != null) {
                        loadingField = (ObservableBoolean) loadState.a;
                    } else {
                        loadingField = null;
                    }
                    updateRegistration(2, loadingField);
                    if (loadingField != null) {
                        z14 = loadingField.get();
                    } else {
                        z14 = false;
                    }
                } else {
                    z14 = false;
                }
                // The refreshing state follows field b in slot 4 and is pushed into refreshLayout
                // below.
                if ((j11 & 400) != 0) {
                    ObservableBoolean refreshingField;
                    if (loadState != null) {
                        refreshingField = (ObservableBoolean) loadState.b;
                    } else {
                        refreshingField = null;
                    }
                    updateRegistration(4, refreshingField);
                    if (refreshingField != null) {
                        z15 = refreshingField.get();
                    } else {
                        z15 = false;
                    }
                } else {
                    z15 = false;
                }
            } else {
                z15 = false;
                z14 = false;
                z13 = false;
                z16 = false;
            }
        } else {
            charSequence2 = null;
            charSequence = null;
            z15 = false;
            z17 = false;
            z14 = false;
            z11 = false;
            z12 = false;
            z13 = false;
            z16 = false;
        }
        // Guarded by the container's own mask, so updates to other fields do not start a
        // transition on rootLayout.
        if ((j11 & 416) != 0) {
            ViewBindingsKt.beginAutoTransition(this.rootLayout, null);
            ViewBindingsKt.bindVisibility(this.container, z17);
        }
        if ((j11 & 385) != 0) {
            ViewBindingsKt.bindVisibility(this.headerLayout, z13);
        }
        if ((j11 & 388) != 0) {
            ViewBindingsKt.bindVisibility(this.divider, z14);
        }
        if ((j11 & 448) != 0) {
            TextBindingAdapter.setText(this.subtitleText, charSequence2);
            ViewBindingsKt.bindVisibility(this.subtitleText, z12);
        }
        // Bit 256 is only set by invalidateAll(): one-time setup of the refresh layout.
        if ((j11 & 256) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshHandler);
            SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            swipeRefreshLayout.setColorSchemeColors(ViewDataBinding.getColorFromResource(swipeRefreshLayout, R.color.point_color01));
        }
        // Pushes the model's refreshing flag into the layout, so the spinner is hidden once that
        // field turns false.
        if ((j11 & 400) != 0) {
            this.refreshLayout.setRefreshing(z15);
        }
        if ((j11 & 386) != 0) {
            ViewBindingsKt.bindVisibility(this.recyclerView, z16);
        }
        // Uses the same text-then-visibility pairing as the subtitle, here for the title in
        // emptyText.
        if ((j11 & 392) != 0) {
            TextBindingAdapter.setText(this.emptyText, charSequence);
            ViewBindingsKt.bindVisibility(this.emptyText, z11);
        }
    }

    /**
     * True while any of the nine change bits is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        boolean z11;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z11 = true;
            } else {
                z11 = false;
            }
        }
        return z11;
    }

    /**
     * Replaces every bit with 256, which every mask in executeBindings contains, so the next bind
     * redoes all views plus the one-time refresh-layout setup.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Bit 128 makes the next bind re-read every field from the new model and re-register all seven
     * observables.
     */
    @Override
    public final void setViewModel(WritableReviewViewModel writableReviewViewModel) {
        this.viewModel = writableReviewViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Collects the layout's views into a 10-slot array, with viewIds placing the loading and
     * empty-text views, and passes the array on.
     */
    public RefreshListBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, null, viewIds));
    }

    /**
     * Clears every mapped view's tag, including the root layout in slot 0, which no field keeps.
     * refreshHandler is assigned before invalidateAll so it exists when the bit-256 bind attaches
     * it; invalidateAll also replaces the -1 set here with 256.
     */
    private RefreshListBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (CoordinatorLayout) objArr[1], (LinearLayoutCompat) objArr[7], (View) objArr[8], (RecyclerView) objArr[6], (AppCompatTextView) objArr[3]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[2];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[4];
        this.subtitleText = appCompatTextView;
        appCompatTextView.setTag(null);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) objArr[5];
        this.refreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(view);
        this.refreshHandler = new RefreshListener(this);
        invalidateAll();
    }

    /**
     * Routes a change in observable slot 0–6 to the bit for that slot; slot 6 sets 64 inline. Any
     * other slot, or any property id other than 0, is ignored and returns false.
     */
    @Override
    public final boolean onFieldChange(int i11, Object obj, int i12) {
        switch (i11) {
            case 0:
                return onFieldChange0(i12);
            case 1:
                return onFieldChange1(i12);
            case 2:
                return onFieldChange2(i12);
            case 3:
                return onFieldChange3(i12);
            case 4:
                return onFieldChange4(i12);
            case 5:
                return onFieldChange5(i12);
            case 6:
                if (i12 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Id 115 routes to setViewModel, which needs a WritableReviewViewModel; other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((WritableReviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
