// Stand-in for Google Play services' status-to-exception helper.
package apiutil;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;

public final class ApiExceptionMapper {
    public static ApiException fromStatus(Status status) {
        return new ApiException(status);
    }
}
