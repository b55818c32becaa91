package app.cache.disk;

import java.io.Serializable;

/** The per-ad part of the cache metadata; it holds no settings yet. */
public class Ads implements Serializable {
}
