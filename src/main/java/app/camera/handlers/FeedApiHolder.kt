package app.camera.handlers

import api2.MainApi

/**
 * Holds the MainApi that loads the pages of the home continuous feed (getHomeFeed), as its own
 * typed dependency.
 */
class FeedApiHolder(val api: MainApi)
