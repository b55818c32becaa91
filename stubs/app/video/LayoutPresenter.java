// Stand-in for the ad SDK's video ad layout, whose views cannot be had here: the mute state and the ad's details.
package app.video;

public class LayoutPresenter {
    public boolean muted;
    public VideoAdDetails videoAdDetails;

    /** Would redraw the mute button; there is no layout here. */
    public void refresh() {
    }

    public VideoAdDetails getVideoAdDetails() {
        return videoAdDetails;
    }
}
