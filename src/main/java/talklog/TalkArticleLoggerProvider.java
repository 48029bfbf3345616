package talklog;

import androidx.lifecycle.LifecycleOwner;
import app.talk.TalkArticleLogger;

/**
 * Creates a new TalkArticleLogger for each call, from the arguments passed to create.
 */
public final class TalkArticleLoggerProvider implements TalkArticleLogger.Factory {
    @Override
    public final TalkArticleLogger create(LifecycleOwner lifecycleOwner, String articleId) {
        return new TalkArticleLogger(lifecycleOwner, articleId);
    }
}
