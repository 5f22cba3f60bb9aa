/*
 * Declares a registry of impression data listeners and a method that forwards one impression event
 * to them.
 */
package impressions

import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import com.ralvalor.sdk.adskit.ilrd.ILRDListener

interface ImpressionDataNotifier {
    fun notifyImpressionData(data: ILRDEventImpressionDataMediationMax)

    fun addILRDListener(listener: ILRDListener)

    fun removeILRDListener(listener: ILRDListener)
}
