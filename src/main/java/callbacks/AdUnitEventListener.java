package callbacks;

import com.ironsource.mediationsdk.IronSource;

import java.util.List;

/**
 * Listener interface for ad unit events
 */
public interface AdUnitEventListener {
    
    /**
     * @param adUnit The IronSource ad unit
     */
    void onInstanceEvent(String instanceId, IronSource.AD_UNIT adUnit, List<? extends Object> events);
}
