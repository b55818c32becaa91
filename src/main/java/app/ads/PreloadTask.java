/*
 * A single shared Runnable whose run only dismisses AdManager's loading dialog.
 */
package app.ads;

public final class PreloadTask implements Runnable {
    public static final PreloadTask INSTANCE = new PreloadTask();

    @Override
    public final void run() {
        AdManager.INSTANCE.dismissLoadingDialog();
    }
}
