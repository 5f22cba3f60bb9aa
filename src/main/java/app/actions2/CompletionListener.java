/*
 * Media completion callback: when the MediaPlayer finishes playback, the stored
 * CompletionVideoAction goes to the owner's action runner through onPurchased, and the player
 * argument is not used.
 */
package app.actions2;

import android.media.MediaPlayer;

import app.screen.action.CompletionVideoAction;

public final class CompletionListener implements
    MediaPlayer.OnCompletionListener {

  final public ScreenActionBinder owner;
  final public CompletionVideoAction item;

  public CompletionListener(
      ScreenActionBinder owner,
      CompletionVideoAction item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onCompletion(MediaPlayer mp) {
    owner.actionRunner.onPurchased(this.item);
  }
}
