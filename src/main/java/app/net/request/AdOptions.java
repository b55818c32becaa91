package app.net.request;

import java.io.Serializable;

/** The options of one ad request, stored with its cache key. */
public class AdOptions implements Serializable {
}
