/*
 * Collects Response values and passes each non-null body to an SdkCallback as a VpnModel; a null
 * body sends a messageless Throwable to onSdkError instead.
 */
package app.api;

import callback.SdkCallback;
import com.dorvobex.purplesdk.sdkmodels.VpnModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import retrofit2.Response;

public final class VpnResponseCollector implements FlowCollector {
    public final SdkCallback listener;

    public VpnResponseCollector(CoroutineScope scope, SdkCallback listener) {

        this.listener = listener;
    }

@Override
public final Object emit(Object value, Continuation continuation) {
   Response response = (Response)value;
   Object data = response.body();
   Unit result = null;
   if (data != null) {
      // A non-null body that is not a VpnModel makes this cast throw, and then neither callback is
      // called.
      this.listener.onSdkVpnResponse((VpnModel)data);
      result = Unit.INSTANCE;
   }

   if (result == null) {
      this.listener.onSdkError(new Throwable());
   }

   return Unit.INSTANCE;
}
}
