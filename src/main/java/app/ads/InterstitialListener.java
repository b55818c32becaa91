package app.ads;

public final class InterstitialListener extends j.e.b.a.a.a {
    public final String adUnitId;
    public final j.e.b.a.a.h listener;

    public InterstitialListener(String adUnitId, j.e.b.a.a.h interstitialAd) {
        this.adUnitId = adUnitId;
        this.listener = interstitialAd;
    }

    @Override
    public void a() {
        AdManager.INSTANCE.dismissLoadingDialog();
    }

    @Override
    public void e() {
        AdManager.INSTANCE.dismissLoadingDialog();
    }

    // Shows the loaded ad when showing is allowed.
    @Override
    public void d() {
        // When showing is not allowed, nothing is shown or logged, but the dialog below is still
        // dismissed.
        if (AdManager.canShowAd) {
            try {
                this.listener.a();
                String eventName = AdManager.INSTANCE.buildInterstitialEventName(this.adUnitId, true, "admob");
                AdManager.logBannerFailEvents("intestrial_total_showed", eventName);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when showing throws, before the unconditional dismiss that follows.
                AdManager.scheduleDismiss(AdManager.INSTANCE);
            }
        }
        AdManager.INSTANCE.dismissLoadingDialog();
    }

    @Override
    public void a(int i) {
        // The loading dialog is dismissed before the fallback starts. The failure event is then
        // logged with false in its name.
        AdManager.INSTANCE.dismissLoadingDialog();
        AdManager.INSTANCE.showWithFallback("admob", "intestrialAd");
        String eventName = AdManager.INSTANCE.buildInterstitialEventName(this.adUnitId, false, "admob");
        AdManager.logBannerFailEvents("intestrial_total_fail", eventName);
    }

    @Override
    public void c() {
        AdManager.INSTANCE.dismissLoadingDialog();
    }
}
