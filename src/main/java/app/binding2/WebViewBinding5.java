/*
 * Binds a web page screen to a LinkState: a title text, a bar container that is shown or gone, and
 * an image that closes the page when tapped. executeBindings reads the state holder from the model
 * and registers two of its observables, the title field in slot 0 and the visibility flag in slot
 * 1. Their changes set dirty bits 1 and 2, the view model sets bit 4 and invalidateAll sets bit 8.
 * Each group of views is rewritten only when one of its bits is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;
import app.link.LinkState;
import weblinkactions.WebLinkAction;

import kotlin.jvm.functions.Function0;

public final class WebViewBinding5 extends ImageWebBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Created once with the first model and reused, with its viewModel repointed on later passes.
     */
    public ErrorRetryHandler errorHandler;
    /**
     * Dirty bits: 1 title, 2 visibility, 4 view model, 8 full refresh.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // The web view has an id but no binding expressions and is picked up in slot 4.
        viewIdMap.put(kr.zalnobex.me.idus.R.id.webview, 4);
    }

    @Override
    public final void setViewModel(LinkState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    public final boolean onChangeViewModelState(int fieldId) {
        // Handles slot 0, which holds the title field; any field id but 0 is ignored.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LinkState linkState = this.viewModel;
        boolean visible = false;
        ErrorRetryHandler handler = null;
        String title;
        // Mask 15 is any bit, so the state holder is read once and shared by the title branch
        // (mask 13), the visibility branch (mask 14) and the handler branch (mask 12).
        if ((flags & 15L) != 0L) {
            com.google.android.gms.internal.ads.p9_2 state;
            if (linkState != null) {
                state = linkState.getState();
            } else {
                state = null;
            }

            if ((flags & 13L) != 0L) {
                ObservableField titleField;
                if (state != null) {
                    titleField = (ObservableField) state.b;
                } else {
                    titleField = null;
                }

                // Re-registering each pass moves slot 0 to the title field of the current state.
                this.updateRegistration(0, titleField);
                if (titleField != null) {
                    // A null model, state or field leaves the title null, so the text is cleared.
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            if ((flags & 14L) != 0L) {
                ObservableBoolean visibleField;
                if (state != null) {
                    visibleField = (ObservableBoolean) state.a;
                } else {
                    visibleField = null;
                }

                this.updateRegistration(1, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                }
            }

            // Without a model the handler stays null, and the image's listener is set to null.
            if ((flags & 12L) != 0L && linkState != null) {
                handler = this.errorHandler;
                if (handler == null) {
                    handler = new ErrorRetryHandler();
                    this.errorHandler = handler;
                }

                handler.viewModel = linkState;
            }
        } else {
            title = null;
        }

        if ((flags & 12L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.image, handler);
        }

        if ((flags & 14L) != 0L) {
            // Example: a visibility change alone gives flags 2. The container is updated, and the
            // title branch is skipped, so the text keeps its value even though the local title is
            // null.
            ViewBindingsKt.setVisibleOrGone(this.container, visible);
        }

        if ((flags & 13L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 8 falls in masks 12, 13 and 14, so the next pass rewrites every view.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelState(fieldId);
            case 1:
                // Visibility flag changed
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    public WebViewBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView image, LinearLayoutCompat container, AppCompatTextView titleText, WebView webView) {
        super(bindingComponent, root, image, container, titleText, webView);
    }

    /** Binds an inflated activity_webview_client (the binder mapper's entry): image binding_1, bar binding_2, title binding_3, webview (4). */
    public WebViewBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private WebViewBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to the base class, then clears the tags of the root and the three
        // bound views.
        this(bindingComponent, root, (AppCompatImageView) bindings[1], (LinearLayoutCompat) bindings[2],
                (AppCompatTextView) bindings[3], (WebView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final class ErrorRetryHandler implements Function0 {

        public LinkState viewModel;

        @Override
        public final Object invoke() {
            // Reports a close action to the current model; executeBindings must already have set
            // viewModel.
            this.viewModel.onEntityUpdated(WebLinkAction.Close.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the view model, is accepted.
        if (115 == variableId) {
            setViewModel((LinkState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
