/*
 * Collects Retrofit Response values and streams each body to an SdkCallback as an InputStream,
 * closing the stream afterwards. When the body is null, the callback receives a Throwable with a
 * fixed message instead. Exceptions from the callback propagate out of emit.
 */
package app.api;

import callback.SdkCallback;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class ResponseStreamCollector implements FlowCollector {
   public final SdkCallback listener;

   public ResponseStreamCollector(CoroutineScope scope, SdkCallback listener) {
       this.listener = listener;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      Response response = (Response)value;
      ResponseBody data =(ResponseBody) response.body();
      Unit sdkModel = null;
      // A null body skips streaming and leaves sdkModel null, which triggers the error report
      // below.
      if (data != null) {

         InputStream stream = data.byteStream();
         SdkCallback callback = this.listener;

         // The stream is closed whether or not the callback throws.
         Throwable failure = null;
         try {
            callback.onSdkResponseInInputStream(stream);
            sdkModel = Unit.INSTANCE;
         } catch (Throwable e) {
            failure = e;
            // Recorded before rethrowing so that closeFinally adds any failure from close as a
            // suppressed exception on it instead of replacing it.
            throw e;
         } finally {
            CloseableKt.closeFinally(stream, failure);
         }
      }

      // sdkModel is null here when the body was null; a throwing callback has already left emit
      // through the rethrow.
      if (sdkModel == null) {
         this.listener.onSdkError(new Throwable("Null response from API"));
      }

      return Unit.INSTANCE;
   }
}
