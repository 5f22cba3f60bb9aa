/*
 * Wraps a user id, an optional provider list and an n_2 config as native-ad AdManagerData, using
 * an AdLoadConfig in MANUAL mode with a fixed -1L last argument.
 */
package admanager

import adloading.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.n_2

/**
 * configs.c() is divided by 1000 and truncated by toInt(), so 2500 becomes 2 and any value below
 * 1000 becomes 0.
 */
internal class NativeAdManagerData(
    private val userId: String?,
    private val providerList: List<NetworkSettings>?,
    private val configs: n_2
) : AdManagerData(
    IronSource.AD_UNIT.NATIVE_AD,
    providerList,
    configs.d(),
    configs.b(),
    (configs.c() / 1000).toInt(),
    configs.a(),
    configs.f(),
    -1,
    AdLoadConfig(
        AdLoadConfig.Mode.MANUAL,
        configs.d().j(),
        configs.d().b(),
        -1L
    ),
    configs.h(),
    configs.i(),
    configs.j(),
    configs.m(),
    configs.l(),
    configs.k()
) {

    override fun getProviderList() = this.providerList

    override fun getUserId() = this.userId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdManagerData) return false

        // Compares only the three constructor values, in the same order they are hashed.
        if (this.userId != other.userId) return false
        if (this.providerList != other.providerList) return false
        if (this.configs != other.configs) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as the other AdManagerData wrappers; a null field
        // contributes 0.
        var result = this.userId.hashCode()
        result = 31 * result + this.providerList.hashCode()
        result = 31 * result + this.configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "NativeAdManagerData(userId=$userId, providerList=$providerList, configs=$configs)"
    }
}
