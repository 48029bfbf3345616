package app.link;

/**
 * Creates a new LinkState for each web page opened, from the arguments passed to create.
 */
public final class LinkStateFactoryImpl implements LinkState.LinkStateFactory {
    @Override
    public final LinkState create(Boolean showParticipants, String url, String videoId) {
        return new LinkState(showParticipants, url, videoId);
    }
}
