/*
 * Uploads one local file synchronously, with its MD5, extension, name and three caller fields as
 * multipart parts, and returns the server's file URL and MD5 in a new ResoureBean, or null on any
 * failure. Because it uses Call.execute it blocks the calling thread, so it must not run on the
 * Android main thread.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.util.Log;

import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.bean.ResoureBean;
import com.obmenix.fatriliftmanitenance.network.ApiManager;
import com.obmenix.fatriliftmanitenance.network.ApisService;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class FileUpload {
    static String TAG = "fyy";

    public static ResoureBean upLoading(String path, String dvcNo, String type, String start, String token) {
        ResoureBean resoureBean = new ResoureBean();
        ApisService apisService = ApiManager.getApiService();

        File file = new File(path);
        String md5 = FileDigest.getFileMD5(file);
        String fileName = file.getName();
        // Extension keeps its dot, e.g. "a.jpg" gives ".jpg"; a name with no dot gives "".
        String fileExt = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));

        // The file is sent under the form field "file" with its own name, e.g. path "/x/a.jpg"
        // gives filename "a.jpg".
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part aFile = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody appdvcNo = RequestBody.create(MediaType.parse("multipart/form-data"), dvcNo);
        RequestBody apptype = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        Log.d(TAG, "Url:" + path + ",md5:" + md5);
        RequestBody appmd5 = null;
        // When the digest is null or empty, the md5 part stays null and is passed to uploadImage
        // as null.
        if (md5 != null && !md5.isEmpty()) {
            appmd5 = RequestBody.create(MediaType.parse("multipart/form-data"), md5);
        }
        RequestBody appfileExt = RequestBody.create(MediaType.parse("multipart/form-data"), fileExt);
        RequestBody appfileName = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
        RequestBody appstart = RequestBody.create(MediaType.parse("multipart/form-data"), start);

        // The callers pass the token already prefixed with "bearer ".
        Call<BaseMode<ResoureBean>> baseModeCall = apisService.uploadImage(token, aFile, appdvcNo, apptype, appmd5, appfileExt,
                appfileName, appstart);

        try {
            // execute() runs the call on this thread and waits; an IOException such as no network
            // or a timeout is caught below and also yields null.
            Response<BaseMode<ResoureBean>> response = baseModeCall.execute();
            // The bean is filled only for a 2xx status with both a body and retData present.
            if (response.isSuccessful() && response.body() != null && response.body().retData != null) {
                resoureBean.setFileUrl(response.body().retData.getFileUrl());
                resoureBean.setMd5(response.body().retData.getMd5());
                Log.e(TAG, "md5:" + resoureBean.getMd5() + ",fileUrl:" + resoureBean.getFileUrl());
            } else {
                Log.e(TAG, String.valueOf(response.errorBody()));
                // Null signals failure to the caller, also for a success with no body or data.
                resoureBean = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            resoureBean = null;
        }
        // Callers must check for null before reading fileUrl or md5.
        return resoureBean;
    }
}
