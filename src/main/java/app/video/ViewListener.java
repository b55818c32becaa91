/*
 * Ties a VideoMode to the PermissionUtils callback and defines no methods.
 */
package app.video;

import app.net.http.PermissionUtils;

public class ViewListener implements PermissionUtils.Callback {
    public final VideoMode video;

    public ViewListener(VideoMode video) {
        this.video = video;
    }
}
