/*
 * Keeps a static AppServices instance and lazily builds a SessionState from its context.
 */
package app.services

import android.annotation.SuppressLint
import android.content.Context
import app.session.SessionState
import app.lazy.LazyFactory

class AppServices(val context: Context) {
  /**
   * The initializer reads the companion instance rather than this object, so that instance must be
   * set before first access.
   */
  val services: Lazy<SessionState> = LazyFactory.lazyUnsynchronized { SessionState(instance!!.context) }

  companion object {
    @SuppressLint("StaticFieldLeak")
    var instance: AppServices? = null
  }
}
