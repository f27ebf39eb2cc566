// Stand-in for the ironSource IronSourceError.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /**
     * Unlike ironSource's class, which exposes getErrorCode and getErrorMessage, this stub uses
     * public fields.
     */
    public final int code;
    public final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
