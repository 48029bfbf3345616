/*
 * Holds a single ServiceApi reference as an immutable constructor property.
 */
package app.camera.api

import app.network.api.IdusApi as ServiceApi

class ArtworkApiHolder(val api: ServiceApi)
