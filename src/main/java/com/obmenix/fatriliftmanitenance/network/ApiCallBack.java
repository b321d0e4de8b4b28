/*
 * Base RxJava observer for API calls that turns every response and failure into either onSuccess
 * with the model or onError with a message string, both implemented by subclasses. onNext passes
 * the model's retCode through StatusCodeEnum, and only the SUCCESS case reaches onSuccess; every
 * other code passes a fixed message or the server's retMsg to onError. onError(Throwable) first
 * hides the loading indicator of the optional view, then turns HTTP status codes and common
 * network exception types into messages. Two HTTP codes log the user out instead: the stored
 * session values are cleared, the tracked activities are closed, push is shut down and the login
 * screen starts.
 */
package com.obmenix.fatriliftmanitenance.network;

import android.content.Intent;
import android.os.Build;

import com.obmenix.fatriliftmanitenance.PushUtils;
import com.obmenix.fatriliftmanitenance.activity.LoginActivity;
import com.obmenix.fatriliftmanitenance.basemvp.ActivityManager;
import com.obmenix.fatriliftmanitenance.basemvp.BaseModel.BaseMode;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.basemvp.baseview.IBaseView;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.google.gson.JsonSyntaxException;
import com.socks.library.KLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class ApiCallBack<M extends BaseMode> extends DisposableObserver<M> {
    /**
     * Optional; when a subclass sets it, failures hide its loading indicator. Nothing here hides
     * it on success.
     */
    protected IBaseView view;

    @Override
    public void onNext(M baseModel) {
        // Every response, including one that failed on the server's terms, arrives here as a
        // value; handleStatusCode alone decides success, so onSuccess is never called for a
        // non-SUCCESS code.
        handleStatusCode(baseModel);
    }

    @Override
    public void onError(Throwable e) {
        // view may stay null for calls made without a screen.
        if (view != null) {
            view.hideLoading();
        }
        // Failures that carry an HTTP status are told apart by code; all others are told apart by
        // exception type further down.
        if (e instanceof HttpException) {
            //   HTTP 错误
            HttpException httpException = (HttpException) e;
            int errorCode = httpException.code();
            // The HTTP reason text, appended to each general message through %s.
            String errorMsg = httpException.message();

            KLog.a(errorMsg);
            // 401/501 log out with no callback; any code not listed here gets a general message.
            switch (errorCode) {
                case ExceptionHandle.ERROR.UNAUTHORIZED_ERROR:
                case ExceptionHandle.ERROR.TOKEN_INVALID:
                    // The logout registration goes out first, while the stored token is still there.
                    registerPush();
                    // Clear the session and return to the login screen
                    SharedPreferencesUtils.setParam(MyApplication.getmContext(), "userId", (long) -1);
                    SharedPreferencesUtils.setParam(MyApplication.getmContext(), "token", "");
                    SharedPreferencesUtils.setParam(MyApplication.getmContext(), "password", "");
                    // Closes the activities tracked by ActivityManager before the login screen
                    // opens.
                    ActivityManager.getInstance().finishAllActivity();
                    PushUtils.closePush(MyApplication.getInstance());
                    Intent intent = new Intent(MyApplication.getmContext(), LoginActivity.class);
                    // The start uses the application context, which has no task of its own, so
                    // Android requires FLAG_ACTIVITY_NEW_TASK here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getmContext().startActivity(intent);
                    break;
                // Each listed case puts its own fixed prefix before the reason text, giving one
                // string of the form prefix:reason.
                case ExceptionHandle.ERROR.NOT_FOUND:
                    onError(String.format("\u8bf7\u6c42\u4e0d\u5b58\u5728:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.PROHIBIT_ERROR:
                    onError(String.format("\u670d\u52a1\u5668\u62d2\u7edd\u8bf7\u6c42:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.GATE_ERROR:
                    onError(String.format("\u7f51\u5173\u9519\u8bef:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.SERVER_INVALID:
                    onError(String.format("\u670d\u52a1\u4e0d\u53ef\u7528:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.SERVER_ERROR:
                    onError(String.format("\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.SSL_ERROR:
                    onError(String.format("\u8bc1\u4e66\u9519\u8bef:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.UNKNOWN:
                    onError(String.format("\u672a\u77e5\u9519\u8bef:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.PARSE_ERROR:
                    onError(String.format("\u89e3\u6790\u9519\u8bef:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.NETWORK_ERROR:
                    onError(String.format("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e:%s", errorMsg));
                    break;
                case ExceptionHandle.ERROR.HTTP_ERROR:
                    onError(String.format("\u534f\u8bae\u9519\u8bef:%s", errorMsg));
                    break;
                default:
                    onError(String.format("\u8bf7\u6c42\u5931\u8d25\u9519\u8bef:%s", errorMsg));
                    break;
            }
        } else if (e instanceof UnknownServiceException) {
            onError("\u670d\u52a1\u4e0d\u53ef\u7528");
        } else if (e instanceof TimeoutException) {
            onError("\u8bf7\u6c42\u8d85\u65f6");
        } else if (e instanceof JsonSyntaxException) {
            onError("\u89e3\u6790\u9519\u8bef");
            // Only the parse-failure branch also prints its stack trace.
            e.printStackTrace();
        } else if (e instanceof SocketTimeoutException) {
            onError("\u8fde\u63a5\u8d85\u65f6");
        } else if (e instanceof UnknownHostException) {
            onError("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
        } else if (e instanceof UnsupportedOperationException) {
            onError("\u4e0d\u652f\u6301\u64cd\u4f5c\u5f02\u5e38");
        } else if (e instanceof ConnectException) {
            onError("\u8fde\u63a5\u5931\u8d25");
        } else if (e instanceof SSLHandshakeException) {
            // A failed SSL handshake is reported with the same message as a socket timeout.
            onError("\u8fde\u63a5\u8d85\u65f6");
        } else {

            onError("\u672a\u77e5\u9519\u8bef");
        }
    }


    /**
     * 成功回调
     */
    public abstract void onSuccess(M model);

    /**
     * 错误回调
     */
    public abstract void onError(String message);

    /**
     * Nothing to do on completion, because onNext has already routed the result.
     */
    @Override
    public void onComplete() {

    }

    /**
     * 处理状态码
     *
     * @param baseModel
     */
    private void handleStatusCode(M baseModel) {

        // baseModel must be non-null. Enum values that have no case here go to default, which
        // sends a general message.
        String responseCode = baseModel.retCode;
        String responseMsg = baseModel.retMsg;
        StatusCodeEnum statusCodeEnum = StatusCodeEnum.getByCode(responseCode);
        switch (statusCodeEnum) {
            case SUCCESS:
                onSuccess(baseModel);
                break;
            case NOT_MODIFY:
                onError("\u5f53\u524d\u5df2\u7ecf\u662f\u6700\u65b0\u6570\u636e");
                break;
            // A token-invalid code in the body only reports a message; the logout path runs only
            // for the HTTP status codes handled in onError(Throwable).
            case TOKEN_INVALID:
                onError("token\u5df2\u5931\u6548");
                break;
            case FORBIDDEN:
                onError("\u65e0\u6743\u64cd\u4f5c");
                break;
            case TOKEN_ILLEGAL:
                onError("token\u4e0d\u5408\u6cd5");
                break;
            case PARAMETER_ERROR:
                onError("\u53c2\u6570\u9519\u8bef");
                break;
            case INTERNAL_SERVER_ERROR:
                // Server-side failures pass the server's own retMsg through, as FAIL does below;
                // the other cases use fixed messages.
                onError(responseMsg);
                break;
            case NOT_FOUND:
                onError("\u8bf7\u6c42\u7684\u6570\u636e\u4e0d\u5b58\u5728");
                break;
            case PASSWORD_EMPTY:
                onError("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                break;
            case ACCOUNT_DOES_NOT_EXIST:
                onError("\u8d26\u53f7\u4e0d\u5b58\u5728");
                break;
            case PASSWORD_NOT_MATCH:
                onError("\u65b0\u5bc6\u7801\u4e0e\u786e\u8ba4\u5185\u5bb9\u4e0d\u76f8\u7b26");
                break;
            case OLD_PASSWORD_INCORRECT:
                onError("\u65e7\u5bc6\u7801\u4e0d\u6b63\u786e");
                break;
            case FAIL:
                onError(responseMsg);
                break;
            default:
                onError("\u8bf7\u6c42\u5931\u8d25\u9519\u8bef");
                break;
        }

    }


    /**
     * Sends a logout registration for this device, using the current token; its only caller is the
     * unauthorized branch of onError(Throwable).
     */
    private void registerPush() {

        // Read synchronously before the session values are cleared, so the header value is fixed
        // even though the request itself runs later on a background thread.
        String token = (String) SharedPreferencesUtils.getParam(MyApplication.getInstance(), "token", "token");
        JSONObject jsonObject = new JSONObject();
        try {
            // The fields describe this device to the push registration: the platform, the model
            // from Build.MODEL, the device token kept by the application and a logout status.
            jsonObject.put("osType", "android");
            jsonObject.put("hardwareType", Build.MODEL);
            jsonObject.put("deviceToken", MyApplication.getInstance().getDevice_token());
            jsonObject.put("appName", "ElevatorMaintain");
            jsonObject.put("status", "logout");
        } catch (Exception e) {

        }
        KLog.a(jsonObject.toString());
        okhttp3.RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler, and its result, error and subscription are all
        // ignored, so a failed registration does not hold up the logout.
        ApiManager.getApiService().registerPush("bearer " + token, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseMode>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseMode baseMode) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
