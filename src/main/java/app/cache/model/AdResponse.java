package app.cache.model;

import java.io.Serializable;

/** An ad as loaded from disk; it carries nothing the callers read. */
public class AdResponse implements Serializable {
}
