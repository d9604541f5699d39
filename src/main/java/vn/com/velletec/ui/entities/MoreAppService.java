/*
 * Declares the GET moreapp request, passing the package name as its query parameter.
 */
package vn.com.velletec.ui.entities;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MoreAppService {
    @GET("moreapp")
    Call<MoreApp> getMoreapp(@Query("package") String packageName);
}
