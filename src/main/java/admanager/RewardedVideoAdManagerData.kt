/*
 * Wraps a user id, an optional provider list, a v_2 config and a manual flag as rewarded-video
 * AdManagerData. Unlike the other wrappers, it passes configs.c() in the slot the others fill with
 * -1, and it picks the load mode from its inputs. isManual also takes part in equality, hashing
 * and toString.
 */
package admanager

import adloading.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.model.v_2

/**
 * isManual takes priority over the config. If it is true, the mode is MANUAL. Otherwise,
 * configs.k().e() being true gives AUTOMATIC_LOAD_WHILE_SHOW, and false gives
 * AUTOMATIC_LOAD_AFTER_CLOSE.
 */
internal class RewardedVideoAdManagerData(
    private val userId: String?,
    private val providerList: List<NetworkSettings>?,
    private val configs: v_2,
    private val isManual: Boolean
) : AdManagerData(
    IronSource.AD_UNIT.REWARDED_VIDEO,
    providerList,
    configs.k(),
    configs.g(),
    configs.h(),
    configs.j(),
    configs.b(),
    configs.c(),
    AdLoadConfig(
        if (isManual) AdLoadConfig.Mode.MANUAL
        else if (configs.k().e()) AdLoadConfig.Mode.AUTOMATIC_LOAD_WHILE_SHOW
        else AdLoadConfig.Mode.AUTOMATIC_LOAD_AFTER_CLOSE,
        configs.k().j(),
        configs.k().b(),
        -1L
    ),
    configs.l(),
    configs.m(),
    configs.f(),
    configs.q(),
    configs.p(),
    configs.o()
) {

    override fun getProviderList() = this.providerList

    override fun getUserId() = this.userId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardedVideoAdManagerData) return false

        if (this.userId != other.userId) return false
        if (this.providerList != other.providerList) return false
        if (this.configs != other.configs) return false
        if (this.isManual != other.isManual) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.userId.hashCode()
        result = 31 * result + this.providerList.hashCode()
        result = 31 * result + this.configs.hashCode()
        // The Boolean adds 1 or 0, so a manual and a non-manual instance that are otherwise equal
        // differ by exactly 1 in hash.
        result = 31 * result + (if (this.isManual) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RewardedVideoAdDataManager(userId=$userId, providerList=$providerList, configs=$configs, isManual=$isManual)"
    }
}
