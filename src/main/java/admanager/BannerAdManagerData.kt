/*
 * Wraps a user id, an optional provider list and an h_2 config as banner AdManagerData. It feeds
 * the config getters by position into the base constructor, along with an AdLoadConfig in
 * MANUAL_WITH_AUTOMATIC_RELOAD mode. Equality, hashing and toString use only the three constructor
 * values.
 */
package admanager

import adloading.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.h_2

/**
 * configs.b() is divided by 1000 and truncated by toInt(), so 1500 gives 1. configs.i() is
 * multiplied by 1000L for the load config, so 30 gives 30000.
 */
internal class BannerAdManagerData(
    private val userId: String?,
    private val providerList: List<NetworkSettings>?,
    private val configs: h_2
) : AdManagerData(
    IronSource.AD_UNIT.BANNER,
    providerList,
    configs.d(),
    configs.a(),
    (configs.b() / 1000).toInt(),
    configs.c(),
    configs.g(),
    -1,
    AdLoadConfig(
        AdLoadConfig.Mode.MANUAL_WITH_AUTOMATIC_RELOAD,
        configs.d().j(),
        configs.d().b(),
        configs.i() * 1000L
    ),
    configs.e(),
    configs.f(),
    configs.l(),
    configs.o(),
    configs.n(),
    configs.m()
) {

    override fun getProviderList() = this.providerList

    override fun getUserId() = this.userId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerAdManagerData) return false

        // Base-class fields take no part in this comparison.
        if (this.userId != other.userId) return false
        if (this.providerList != other.providerList) return false
        if (this.configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null userId or providerList hashes to 0 here.
        var result = this.userId.hashCode()
        result = 31 * result + this.providerList.hashCode()
        result = 31 * result + this.configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerAdManagerData(userId=$userId, providerList=$providerList, configs=$configs)"
    }
}
