/*
 * Picks the random source by Android API level, which SdkIntHolder reads once by reflection. Below
 * 34 it builds ThreadLocalRandom2; otherwise ThreadLocalRandomProvider.
 */
package sdk.compat

import app.random.RandomSource
import app.random.ThreadLocalRandom2
import app.random2.ThreadLocalRandomProvider
import sdk.base.RandomSourceFactory

open class SdkVersionedFactory : RandomSourceFactory() {

  final override fun createDelegate2(): RandomSource =
    when {
      // A null level, meaning unreadable or not positive, falls through to the else branch.
      SdkIntHolder.sdkInt != null && SdkIntHolder.sdkInt!! < 34 -> {
        ThreadLocalRandom2()
      }
      else -> {
        ThreadLocalRandomProvider()
      }
    }

  // SDK_INT read by reflection; null when unavailable or not positive.
  object SdkIntHolder {
    private val sdkInt0: Int? =
      kotlin.runCatching {
        Class.forName("android.os.Build\$VERSION")
          .getField("SDK_INT")
          .get(null) as? Int
      }
        .getOrNull()
        ?.takeIf { it > 0 }

    val sdkInt: Int?
      get() = sdkInt0
  }
}
