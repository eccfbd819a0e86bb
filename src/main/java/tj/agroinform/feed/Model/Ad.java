/*
 * Gson model for the mobile-ads response. It maps the app_id, ads and created_date JSON keys to an
 * app id, a list of AdList entries and a creation date string.
 */
package tj.agroinform.feed.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ad {

    @SerializedName("app_id")
    @Expose
    private Integer appId;

    @SerializedName("ads")
    @Expose
    private List<AdList> ads;

    @SerializedName("created_date")
    @Expose
    private String createdDate;

    /**
     * All three fields start out null, so getAds returns null when the response has no ads key.
     */
    public Ad() {
        this.ads = null;
        this.createdDate = null;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public List<AdList> getAds() {
        return ads;
    }

    public void setAds(List<AdList> ads) {
        this.ads = ads;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
