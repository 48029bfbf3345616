package settings;

import app.event3.BaseEventViewModel;

/**
 * One image tile with a caption (SettingsBinding / CardImageBinding2, the TYPE_CONTENT row of
 * app.review.list2.DynamicViewHolder): the tile shows {@link #imageUrl} and {@link #name}; a click
 * emits TextAction.TextInput({@link #text}) on {@link #events}, the view model of the list.
 */
public final class SettingsModel {
    public final BaseEventViewModel events;
    public final String text;
    public final String name;
    public final String imageUrl;

    public SettingsModel(BaseEventViewModel events, String text, String name, String imageUrl) {
        this.events = events;
        this.text = text;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
