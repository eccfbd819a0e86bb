/*
 * Retrofit declaration of one GET call that fetches the ad set for a given package name.
 */
package tj.agroinform.feed.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tj.agroinform.feed.Model.Ad;

public interface ApiService {

    /**
     * Get Ads List
     */
    @GET("mobile-ads")
    Call<Ad> getMobileAds(@Query("package") String packageName);

}
