package artist

import app.util.Result2

/** Receives the result of an artist request; the result handlers send it Failure on an error. */
interface ArtistCallback : (Result2<*>) -> Unit
