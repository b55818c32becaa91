/*
 * Abstract callback that delivers a keyed value, either one object or a set of strings, passing
 * commit and broadcast flags to implementations.
 */
package app.net.http;

import java.util.Set;

import net.zennora.signal.SignalException;

public abstract class ValueCallback {
    public abstract void deliver(String key, Object value, boolean commit, boolean broadcast) throws SignalException;

    public abstract void deliver(String key, Set<String> values, boolean commit, boolean broadcast) throws SignalException;
}
