package app.api;

import callback.SdkCallback2;

/**
 * Wraps the message in a plain Throwable and hands it to onSdkError.
 */
public abstract class SdkErrorReporter {
    public static void reportError(String str, SdkCallback2 sdkCallback) {
        sdkCallback.onSdkError(new Throwable(str));
    }
}
