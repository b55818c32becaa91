/*
 * Told whether an ad loaded or failed; both calls receive an AdError.
 */
package app.cache.model.listener;

import app.cache.model.AdError;

public interface AdLoadListener {
    void onAdLoaded(AdError ad);

    void onAdFailed(AdError ad);
}
