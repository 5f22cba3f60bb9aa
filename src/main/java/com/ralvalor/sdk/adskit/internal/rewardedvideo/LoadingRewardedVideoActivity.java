/*
 * Shows a loading screen for the rewarded video of the placement passed in the launch intent, and
 * links that screen to the shared manager. onCreate takes the manager from
 * RewardedVideoManagerHolder, then builds a timeout scheduler and a RewardedVideoSession as
 * presenter. Each onResume registers the session's event handler on the manager, then either shows
 * a ready ad or arms a per-placement timeout and requests a load. onPause removes the handler and
 * cancels that timeout. The session's handler and placement are shared between these lifecycle
 * calls, so onCreate must have run first.
 */
package com.ralvalor.sdk.adskit.internal.rewardedvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ads.rewarded.HandlerTimeoutScheduler;
import ads.rewarded.RewardedVideoEventHandler;
import ads.rewarded.RewardedVideoManagerHolder;
import ads.rewarded.RewardedVideoManagerImpl;
import ads.rewarded.RewardedVideoPresenter;
import ads.rewarded.RewardedVideoScreen;
import ads.rewarded.RewardedVideoSession;

import com.ralvalor.sdk.adskit.R;
import com.ralvalor.sdk.adskit.internal.precondition.Precondition;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen displayed while the rewarded video of a meta placement is loading.
 */
public class LoadingRewardedVideoActivity extends AppCompatActivity
    implements RewardedVideoScreen {

  /**
   * Intent extra holding the meta placement; checkExtras throws when a launch lacks it.
   */
  private static final String EXTRA_KEY_PLACEMENT = "extra.key.meta_placement";
  /**
   * Always a RewardedVideoSession, which onPause and onResume cast to reach its manager,
   * scheduler, listener and placement.
   */
  private RewardedVideoPresenter presenter;

  private Bundle checkExtras() {
    Bundle extras = getIntent().getExtras();
    if (!extras.containsKey(EXTRA_KEY_PLACEMENT)) {
      throw new IllegalStateException(
          "You must start this activity by calling startActivity(Context, String)");
    }
    return extras;
  }

  /**
   * Builds the launch intent carrying the placement extra that onResume reads back.
   */
  public static void startActivity(Context context, String metaPlacement) {
    Intent intent = new Intent(context, LoadingRewardedVideoActivity.class);
    // Starting an activity from a non-Activity context, such as an application context, needs
    // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP is added with it.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra(EXTRA_KEY_PLACEMENT, metaPlacement);
    safedkStartActivity(context, intent);
  }

  @Override
  public void displayErrorMessage() {
    Toast.makeText(this, getString(R.string.missionwithmeals_adkit_ad_error), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void hideScreen() {
    this.finish();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mwm_sdk_adskit_rewarded_video_loading);

    RewardedVideoManagerImpl manager = RewardedVideoManagerHolder.instance;

    // Not already initialized
    if (manager == null) {
      throw new IllegalStateException("Must call init(Context) before calling this method");
    }

    // A disabled manager gives a zero timeout; an enabled one uses the placement mapper's timeout,
    // so a mapper timeout of 5 gives a scheduler built with 5.
    int timeoutSeconds = manager.isEnabled() ?
        manager.placementMapper.timeout : 0;

    HandlerTimeoutScheduler scheduler = new HandlerTimeoutScheduler(timeoutSeconds);

    presenter = new RewardedVideoSession(this, manager, scheduler);
  }

  @Override
  public void onPause() {
    RewardedVideoSession session = (RewardedVideoSession) presenter;
    // Removes the handler and cancels the timeout for the placement stored in onResume, so no
    // callback is routed to this screen while it is paused.
    RewardedVideoEventHandler eventHandler = session.eventListener;
    ((RewardedVideoManagerImpl) session.manager).listeners.remove(eventHandler);
    String metaPlacement = session.metaPlacement;
    ((HandlerTimeoutScheduler) session.scheduler).cancelTimeout(metaPlacement);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    Bundle extras = checkExtras();
    String metaPlacement = extras.getString(EXTRA_KEY_PLACEMENT);
    RewardedVideoSession session = (RewardedVideoSession) presenter;
    RewardedVideoEventHandler eventHandler = session.eventListener;
    RewardedVideoManagerImpl manager = (RewardedVideoManagerImpl) session.manager;
    Precondition.checkNotNull(eventHandler);
    ArrayList listeners = manager.listeners;
    // Guards against adding the same handler twice when the screen resumes repeatedly.
    if (!listeners.contains(eventHandler)) {
      listeners.add(eventHandler);
    }
    // Stored on the session so that onPause cancels the timeout for this same placement.
    session.metaPlacement = metaPlacement;
    // Show the ad right away if it is ready, otherwise start the timeout and load it.
    if (manager.isReady(metaPlacement)) {
      manager.showRewardedVideo(metaPlacement);
    } else {
      HandlerTimeoutScheduler scheduler = (HandlerTimeoutScheduler) session.scheduler;
      HashMap pendingTimeouts = scheduler.callbacks;
      // A second timer for a placement that still has an entry in callbacks is rejected rather
      // than replaced.
      if (pendingTimeouts.containsKey(metaPlacement)) {
        throw new IllegalStateException(
            "A timer has already been started for this placement: " + metaPlacement);
      }
      HandlerTimeoutScheduler.TimeoutRunnable timeout = scheduler.new TimeoutRunnable(metaPlacement);
      // Posted after the scheduler's delayMillis and recorded by placement in callbacks, the same
      // map checked above.
      scheduler.handler.postDelayed(timeout, scheduler.delayMillis);
      pendingTimeouts.put(metaPlacement, timeout);
      manager.loadRewardedVideo(metaPlacement);
    }
  }

  public static void safedkStartActivity(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    // A null intent is ignored without error after the log line; startActivity here always passes
    // a non-null one.
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }
}
