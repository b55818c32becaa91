/*
 * Ties a VideoMode to the player's state listener and defines no methods.
 */
package app.video;

public class PlayerStateListener implements VideoPlayer.StateListener {
    public final VideoMode video;

    public PlayerStateListener(VideoMode video) {
        this.video = video;
    }
}
