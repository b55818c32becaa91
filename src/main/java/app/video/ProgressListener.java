/*
 * Ties a VideoMode to the player's progress callback and defines no methods.
 */
package app.video;

public class ProgressListener implements VideoPlayer.ProgressCallback {
    public final VideoMode video;

    public ProgressListener(VideoMode video) {
        this.video = video;
    }
}
