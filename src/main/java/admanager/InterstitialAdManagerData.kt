/*
 * Wraps a user id, an optional provider list and an m_2 config as interstitial AdManagerData. The
 * config getters go straight to the base constructor with no scaling, together with an
 * AdLoadConfig in MANUAL mode whose last argument is fixed at -1L.
 */
package admanager

import adloading.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.m_2

internal class InterstitialAdManagerData(
    private val userId: String?,
    private val providerList: List<NetworkSettings>?,
    private val configs: m_2
) : AdManagerData(
    IronSource.AD_UNIT.INTERSTITIAL,
    providerList,
    configs.g(),
    configs.c(),
    configs.d(),
    configs.f(),
    configs.b(),
    -1,
    AdLoadConfig(
        AdLoadConfig.Mode.MANUAL,
        configs.g().j(),
        configs.g().b(),
        -1L
    ),
    configs.h(),
    configs.i(),
    configs.l(),
    configs.o(),
    configs.n(),
    configs.m()
) {

    override fun getProviderList() = this.providerList

    override fun getUserId() = this.userId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAdManagerData) return false

        // Two instances are equal only when userId, providerList and configs all match; state kept
        // by AdManagerData plays no part.
        if (this.userId != other.userId) return false
        if (this.providerList != other.providerList) return false
        if (this.configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable properties hash to 0 when null, so an instance with a null userId and a null
        // list hashes to 31 * 31 * 0 plus its configs hash.
        var result = this.userId.hashCode()
        result = 31 * result + this.providerList.hashCode()
        result = 31 * result + this.configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "InterstitialAdManagerData(userId=$userId, providerList=$providerList, configs=$configs)"
    }
}
