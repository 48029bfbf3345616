package resourcetext

import title.TitleProvider

/**
 * A text source that reads its texts from string resources; the resource lookup itself is
 * [TitleProvider.getString], which implementations back with their context.
 */
interface ResourceTextProvider : TitleProvider
