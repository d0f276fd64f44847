package app.api;

import callback.ResponseCallback;

/**
 * Wraps the message in a plain Throwable and hands it to onSdkError.
 */
public abstract class SdkErrorReporter {
    public static void reportError(String str, ResponseCallback sdkCallback) {
        sdkCallback.onSdkError(new Throwable(str));
    }
}
