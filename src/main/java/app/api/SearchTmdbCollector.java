/*
 * Flow collector that passes a SearchTmdbModel body from a retrofit Response to a success
 * Function1, or, when the body is null, passes a new message-less Throwable to an error Function1.
 * No status check is made, so an unsuccessful response lands on the error path only when its body
 * is null.
 */
package app.api;

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import retrofit2.Response;

public final class SearchTmdbCollector implements FlowCollector {

    public final Function1 errorHandler;

    public final Function1 successHandler;

    public SearchTmdbCollector(Function1 onSuccess, kotlinx.coroutines.CoroutineScope scope, Function1 onError) {
        this.successHandler = onSuccess;
        this.errorHandler = onError;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        SearchTmdbModel purpleSearchTmdbModel = (SearchTmdbModel) ((Response) obj).body();
        Unit unit;
        if (purpleSearchTmdbModel != null) {
            this.successHandler.invoke(purpleSearchTmdbModel);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // The null unit marks a missing body; handler return values are ignored and emit always
        // completes with Unit.
        if (unit == null) {
            this.errorHandler.invoke(new Throwable());
        }
        return Unit.INSTANCE;
    }
}
