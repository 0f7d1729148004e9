/*
 * Retrofit interface in which each method builds a GET call to one list path under ApiClient's
 * base URL. The category and skip numbers are sent as query parameters, and Gson parses the JSON
 * answer into the matching Items class. A call does nothing until it is enqueued or executed.
 */
package com.calrafen.festivalallinoneapp.interfaces;

import com.calrafen.festivalallinoneapp.Model.DpFramesItems;
import com.calrafen.festivalallinoneapp.Model.SongsDetailsItems;
import com.calrafen.festivalallinoneapp.Model.StatusImagesItems;
import com.calrafen.festivalallinoneapp.Model.StatusVideoItems;
import com.calrafen.festivalallinoneapp.Model.WallpaperItems;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's list calls: the items of one category, after skipping the first skip.
 */
public interface ApiInterface {
    @GET("list/frames")
    Call<DpFramesItems> getDpFrameitems(@Query("category") int category, @Query("skip") int skip);

    @GET("list/videos")
    Call<StatusVideoItems> getVideoitems(@Query("category") int category, @Query("skip") int skip);

    @GET("list/wallpapers")
    Call<WallpaperItems> getWallpaperitems(@Query("category") int category, @Query("skip") int skip);

    @GET("list/images")
    Call<StatusImagesItems> getStatusImageitems(@Query("category") int category, @Query("skip") int skip);

    @GET("list/songs")
    Call<SongsDetailsItems> getSongitems(@Query("category") int category, @Query("skip") int skip);

    /**
     * Aarthis share the song answer type, so one list screen and one adapter serve both.
     */
    @GET("list/aarthis")
    Call<SongsDetailsItems> getAarthiitems(@Query("category") int category, @Query("skip") int skip);
}
