/*
 * Flow collector that turns a retrofit Response holding groups of profiles into one flat list for
 * a ResponseCallback, or into an error. On a successful status the body is read as a Map whose
 * values are lists of AllProfilesModel; each model goes through ProfileMapper.map, and the results
 * are joined in the order the map yields its values. A failed status sends the parsed error body
 * instead, and a missing body on either path reports a plain "Null response from API" error.
 */
package app.api;

import callback.ResponseCallback;
import app.api2.ApiEndpoints;
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.AllProfilesModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import mapper.ProfileMapper;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProfilesResponseCollector implements FlowCollector {

    public final ResponseCallback callback;

    public ProfilesResponseCollector(kotlinx.coroutines.T_2 coroutineScope, ResponseCallback sdkCallback) {
        this.callback = sdkCallback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Response response = (Response) obj;
        boolean isSuccessful = response.isSuccessful();
        // unit stays null only when the chosen branch found no body; the later null checks use
        // that to send the fallback error, so a response leads to one callback call.
        Unit unit = null;
        if (isSuccessful) {
            Map map = (Map) response.body();
            if (map != null) {
                ResponseCallback sdkCallback = this.callback;
                ArrayList profiles = new ArrayList<>();
                Iterable groups = map.values();
                ArrayList flattened = new ArrayList<>();
                Iterator iterator = groups.iterator();
                while (iterator.hasNext()) {
                    Iterable group = (List) iterator.next();
                    // Presizes to the group's size, or to 10 when the group is not a Collection.
                    ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
                    for (AllProfilesModel model : (Iterable<AllProfilesModel>) group) {
                        mapped.add(ProfileMapper.map(model));
                    }
                    // Example: values [p1, p2] and [p3] give flattened [m1, m2, m3]. An empty map
                    // or empty lists still reach onSdkResponse rather than the error path.
                    CollectionsKt.addAll(flattened, mapped);
                }
                profiles.addAll(flattened);
                sdkCallback.onSdkResponse(kotlin.collections.S_2.a6(profiles));
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                SdkErrorReporter.reportError("Null response from API", this.callback);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                // The error body is passed to ApiEndpoints.parseErrorResponse, and its result goes
                // straight to onSdkError.
                this.callback.onSdkError(ApiEndpoints.parseErrorResponse(errorBody));
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                SdkErrorReporter.reportError("Null response from API", this.callback);
            }
        }
        return Unit.INSTANCE;
    }
}
