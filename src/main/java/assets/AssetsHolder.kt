package assets

import android.content.Context
import app.assets.text.AssetTextReader

/** Đối tượng chứa các thành phần cho chức năng đọc assets của ứng dụng. */
class AssetsHolder(context: Context) {
    val context = context
    /**
     * The reader is built on first access from this context's assets.
     */
    val assetsRepository = lazy {
        AssetTextReader(context.assets)
    }
}
