/*
 * Each call returns the bitmap loader held by the global container and throws a
 * NullPointerException if the container is unset.
 */
package app.parallax

import app.injection.BitmapLoader
import app.injection.DependencyContainer

val bitmapGraphGetter: () -> BitmapLoader = {
  val graph = DependencyContainer.instance
    ?: throw NullPointerException("Graph is null. Please initialize BitmapGraph first")
  graph.imageCacheHolder.value
}
