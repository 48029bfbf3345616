package ly.img.android.pesdk.ui.activity;

import android.content.res.Resources;
import android.view.LayoutInflater;

import ly.img.android.pesdk.backend.model.state.AssetConfig;

import layout.RepositoryProvider;

/**
 * The interface is used by our custom activities to provide information
 * about theming and the StateHandler to our custom Views
 */
public interface ImgLyContext extends StateHandlerAware {
    /**
     * Creates a context set with the provided theme. If the theme id is 0,
     * the method returns the default context.
     *
     * @param themeResId resource id of the theme to apply
     * @return a custom context presents the given theme id
     */
    ImgLyActivity.ImgLyContextThemeWrapper createStyledContext(int themeResId);

    /**
     * Creates an inflator provides the given theme. If the theme id is 0,
     * the method returns the default inflator
     *
     * @param themeResId a theme resource id which would be applied to the created inflator
     * @return a custom inflator would be returned
     */
    LayoutInflater createStyledInflater(int themeResId);

    /**
     * Returns the current activity-context
     * @return the context for this activity
     */
    ImgLyActivity getActivity();

    /**
     * Returns an asynchronous inflater with the current theme.
     *
     * @return the asynchronous inflater for the current theme
     */
    RepositoryProvider getAsyncInflater();

    /**
     * Returns the current instance of {@link AssetConfig}
     *
     * @return the current instance of {@link AssetConfig}
     */
    AssetConfig getConfig();

    /**
     * Returns the {@link ImgLyIntent}
     *
     * @return the current {@link ImgLyIntent}
     */
    ImgLyIntent getImgLyIntent();

    /**
     * Returns a {@link LayoutInflater} with the current theme.
     *
     * @return current {@link LayoutInflater} for the current theme
     */
    LayoutInflater getInflater();

    /**
     * Returns the {@link Resources} instance for your application's package
     *
     * @return the resources for this app
     */
    Resources getResources();
}
