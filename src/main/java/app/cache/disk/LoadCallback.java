/*
 * A single-method callback that is handed a loaded AdResponse.
 */
package app.cache.disk;

import app.cache.model.AdResponse;

public interface LoadCallback {
    void onLoaded(AdResponse response);
}
