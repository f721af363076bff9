/*
 * Retrofit interface that posts one image file as a multipart part named file to a path holding
 * the app id, answering asynchronously with a FileUploadResponse through the callback.
 */
package com.jalvobex.mobile.model.rest;

import com.jalvobex.mobile.model.entities.v4.common.response.FileUploadResponse;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * Multipart image upload for the given app.
 */
public interface FileUploadService {

    @Multipart
    @POST("/upload/{appId}")
    void uploadImage(@Path("appId") String appId, @Part("file") TypedFile file, Callback<FileUploadResponse> callback);
}
