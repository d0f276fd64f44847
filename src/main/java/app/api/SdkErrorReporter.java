/*
 * Static helpers that deliver errors to a callback's onSdkError. A String is wrapped in a new
 * Throwable carrying it as the message, while a Throwable is passed on unchanged.
 */
package app.api;

import callback.ResponseCallback;

public abstract class SdkErrorReporter {
    public static void reportError(String str, ResponseCallback sdkCallback) {
        sdkCallback.onSdkError(new Throwable(str));
    }

    public static void reportError(Throwable t, ResponseCallback sdkCallback) {
        sdkCallback.onSdkError(t);
    }

    public static void reportError(Throwable t, callback.SdkCallback sdkCallback) {
        sdkCallback.onSdkError(t);
    }
}
