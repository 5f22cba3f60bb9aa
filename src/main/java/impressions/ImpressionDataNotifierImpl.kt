/*
 * Keeps an ordered list of listeners with no duplicates and hands each impression event to every
 * one of them.
 */
package impressions

import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import com.ralvalor.sdk.adskit.ilrd.ILRDListener

internal class ImpressionDataNotifierImpl : ImpressionDataNotifier {
    private val listeners = ArrayList<ILRDListener>()

    override fun notifyImpressionData(data: ILRDEventImpressionDataMediationMax) {
        // Iterating over a copy lets a listener add or remove listeners during dispatch without a
        // concurrent modification error.
        listeners.toList().forEach {
            it.onImpressionData(data)
        }
    }

    override fun addILRDListener(listener: ILRDListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun removeILRDListener(listener: ILRDListener) {
        listeners.remove(listener)
    }
}
