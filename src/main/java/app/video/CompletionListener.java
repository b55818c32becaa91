/*
 * Ties a VideoMode to the player's completion callback and defines no methods.
 */
package app.video;

public class CompletionListener implements VideoPlayer.CompletionCallback {
    public final VideoMode video;

    public CompletionListener(VideoMode video) {
        this.video = video;
    }
}
