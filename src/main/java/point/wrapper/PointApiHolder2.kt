package point.wrapper

import api2.PointApi

/**
 * [PointApi]를 감싼다.
 */
class PointApiHolder2(val pointApi: PointApi)
