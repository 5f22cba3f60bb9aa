/*
 * Forwards activity pause and resume events to an EventLogger as a named event with a small JSON
 * payload holding the activity's canonical class name. The other five lifecycle callbacks have
 * empty bodies, so only these two transitions reach the sink. None of the methods runs until the
 * object is registered as an Application activity lifecycle callback.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.eventlog.EventLogger;

public final class LifecycleLogger implements Application.ActivityLifecycleCallbacks {

  /**
   * dispatch is called directly from inside each pause or resume callback, with the event name
   * first and the JSON text second.
   */
  final public EventLogger sink;

  public LifecycleLogger(EventLogger sink) {
    this.sink = sink;
  }

  @Override
  public final void onActivityPaused(@NonNull Activity activity) {
    // getCanonicalName returns null for anonymous and local classes, and JSONObject.put with a
    // null value stores no key, so in that case the payload becomes {}.
    final String activityClassCanonicalName = activity.getClass()
                                                .getCanonicalName();
    final JSONObject context = new JSONObject();
    try {
      // put throws JSONException only for a null name or a non-finite number, so ignoring it
      // cannot drop this string value.
      context.put("activity_class_canonical_name", activityClassCanonicalName);
    } catch (final JSONException ignored) {
    }
    final String utf8EncodedJsonString = context.toString();
    this.sink.dispatch(
        "activity_pause",
        utf8EncodedJsonString);
  }

  @Override
  public final void onActivityResumed(@NonNull Activity activity) {
    final String activityClassCanonicalName = activity.getClass()
                                                .getCanonicalName();
    final JSONObject context = new JSONObject();
    try {
      context.put("activity_class_canonical_name", activityClassCanonicalName);
    } catch (final JSONException ignored) {
    }
    final String utf8EncodedJsonString = context.toString();
    this.sink.dispatch(
        "activity_resume",
        utf8EncodedJsonString);
  }

  @Override
  public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

  }

  @Override
  public final void onActivityStarted(@NonNull Activity activity) {

  }

  @Override
  public final void onActivityStopped(@NonNull Activity activity) {

  }

  @Override
  public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

  }

  @Override
  public final void onActivityDestroyed(@NonNull Activity activity) {

  }
}
