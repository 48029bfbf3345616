/*
 * Carries one artist feed image's index, URL, title, description and event listener.
 */
package app.feed.ui

import app.event3.EntityEventListener

class ArtistImageItem(
  val index: Int,
  val imageUrl: String?,
  val title: String?,
  val description: String?,
  val eventNotifier: EntityEventListener
)
