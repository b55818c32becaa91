/*
 * A serializable AdError whose message is given to the constructor and returned as is by
 * getErrorMessage.
 */
package app.cache.formats.ads;

import java.io.Serializable;

import app.cache.model.AdError;

public class Ad implements AdError, Serializable {
    public String errorMessage;

    public Ad(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
