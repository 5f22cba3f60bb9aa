package app.state2

import heartbeat.HeartbeatEmitterAndroid

/**
 * V must accept HeartbeatEmitterAndroid.State, because the initial DEAD value is cast without a
 * runtime check.
 */
abstract class StateHolder<V> : Stateful<Any, V> {
  // Every holder starts out in the DEAD state.
  @Suppress("UNCHECKED_CAST")
  @JvmField
  var state: V = HeartbeatEmitterAndroid.State.DEAD as V
}
