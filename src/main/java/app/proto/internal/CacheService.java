/*
 * getResponse declares RemoteException, so any call can fail across the process boundary.
 */
package app.proto.internal;

import android.os.RemoteException;

/** The ad cache service, as its client hands it over once connected. */
public interface CacheService {
    CacheResponse getResponse(CacheRequest request) throws RemoteException;
}
