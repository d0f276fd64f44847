/*
 * Collects Response values and passes each SearchActorTmdbModel body to onSuccess, or a
 * messageless Throwable to onError when the body is null. For each value just one of the two
 * callbacks runs, unless onSuccess throws.
 */
package app.api;

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import retrofit2.Response;

public final class SearchActorCollector implements FlowCollector {
   public final Function1 onError;
   public final Function1 onSuccess;

   public SearchActorCollector(Function1 onSuccess, CoroutineScope scope, Function1 onError) {
      this.onSuccess = onSuccess;
      this.onError = onError;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      Response response = (Response)value;
      // Throws ClassCastException for a non-null body that is not a SearchActorTmdbModel, so
      // neither callback runs then.
      SearchActorTmdbModel data = (SearchActorTmdbModel) response.body();
      Unit result = null;
      if (data != null) {
         this.onSuccess.invoke(data);
         result = Unit.INSTANCE;
      }

      // result stays null only when the body was null.
      if (result == null) {
         this.onError.invoke(new Throwable());
      }

      return Unit.INSTANCE;
   }
}
