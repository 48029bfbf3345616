package ad;

import app.event3.EntityEventListener;

/**
 * A tappable ad banner as the banner bindings show it: the image and its background colour, and
 * the scheme a click sends to the event listener (BannerAction.ClickBanner).
 */
public final class AdData {
    public final String imageUrl;
    public final String backgroundColor;
    public final String scheme;
    public final EntityEventListener eventListener;

    public AdData(String imageUrl, String backgroundColor, String scheme, EntityEventListener eventListener) {
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.scheme = scheme;
        this.eventListener = eventListener;
    }
}
