/*
 * Presenter that attaches an UploadImgView on construction; upLoadImg turns the first path in a
 * media list into a binary file part and each text argument into its own multipart/form-data
 * request body.
 */
package com.obmenix.fatriliftmanitenance.presenter;

import com.obmenix.fatriliftmanitenance.basemvp.basepresenter.BasePresenter;
import com.obmenix.fatriliftmanitenance.callback.UploadImgView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImgPrsenter extends BasePresenter<UploadImgView> {

    public UploadImgPrsenter(UploadImgView view) {
        attachView(view);
    }

    public void upLoadImg(ArrayList<String> media, String dvcNo, String type,
                          String md5, String fileExt, String fileName, String start, String token) {
        // A null list ends the call at once, but an empty list is not checked, so media.get(0)
        // would throw IndexOutOfBoundsException.
        if (media == null){
            return;
        }
        // Only the first path is used; any further entries are ignored.
        String path = media.get(0);
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file goes under the form field "aFile" with the file's own name, e.g.
        // "/sdcard/a.jpg" is sent as "a.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", file.getName(), requestFile);
        RequestBody appdvcNo = RequestBody.create(MediaType.parse("multipart/form-data"), dvcNo);
        RequestBody apptype =RequestBody.create(MediaType.parse("multipart/form-data"),type);
        RequestBody appmd5 =RequestBody.create(MediaType.parse("multipart/form-data"),md5);
        RequestBody appfileExt =RequestBody.create(MediaType.parse("multipart/form-data"),fileExt);
        RequestBody appfileName =RequestBody.create(MediaType.parse("multipart/form-data"),fileName);
        RequestBody appstart =RequestBody.create(MediaType.parse("multipart/form-data"),start);
    }
}
