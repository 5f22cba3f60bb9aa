// Stand-in for the AppLovin MAX reward (com.applovin.mediation.MaxReward): not served by any registry.
// The app uses it as a type only.
package com.applovin.mediation;

public interface MaxReward {
}
