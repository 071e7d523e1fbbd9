/*
 * Variant of MainInterceptor that builds the same signed headers and adds userId the same way. It
 * differs in three places: a bodiless GET or HEAD gets no JSON body, the body goes to method
 * unfiltered, and only 404 and 601 are rewritten to 200. Any other status, 207 included, reaches
 * the caller with its real code instead of raising an IOException.
 */
package cn.com.belvotra.library.http;

import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.RxUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/*
    不改写207、且不校验最终响应码的拦截器
 */
public class MainInterceptor2 extends MainInterceptor {
    /**
     * The header code repeats MainInterceptor step for step, so a change to the signing scheme
     * must be made in all three interceptors.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        System.nanoTime();
        Request request = chain.request();
        HttpUrl.Builder url = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host());
        //设置token和userId
        String[] params = getParam(1, 1);
        Request.Builder builder = request.newBuilder()
                .addHeader("mobileType", mobileType)//设备制造商
                .addHeader("appVersion", appVersion)
                .addHeader("versionNum", versionNum)
                .addHeader("deviceType", deviceType)
                .addHeader("systemName", systemName)
                .addHeader("systemVersion", systemVersion)
                .addHeader("c_token", params[0])
                .addHeader("token", params[0])
                .addHeader("c_timestamp", params[1])
                .addHeader("c_pyid", params[2])
                .addHeader("c_sign", params[3])
                .addHeader("userId", RxUtils.getUserId())//用户id
                .url(url.build());
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            JSONObject json = new JSONObject();
            if (UserManagerUtils.getInstance().getUserInfo() != null) {
                try {
                    json.put("userId", UserManagerUtils.getInstance().getUserInfo().id);//用户id
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // GET and HEAD keep a null body, because OkHttp rejects a body on them; any other
            // bodiless method gets the JSON object, which is empty when nobody is logged in.
            if (!"GET".equals(request.method()) && !"HEAD".equals(request.method()))
                requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        } else if (requestBody instanceof FormBody) {
            FormBody.Builder fb = new FormBody.Builder();
            FormBody body = (FormBody) requestBody;
            int size = body.size();
            for (int i = 0; i < size; i++) {
                // Encoded pairs are copied verbatim, then userId is added raw and encoded by the
                // builder.
                fb.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            if (UserManagerUtils.getInstance().getUserInfo() != null) {
                fb.add("userId", UserManagerUtils.getInstance().getUserInfo().id);//用户id
            }
            requestBody = fb.build();
        } else if (requestBody instanceof MultipartBody) {
            MultipartBody.Builder multipartBody = new MultipartBody.Builder();
            MultipartBody body = (MultipartBody) requestBody;
            multipartBody.setType(body.type());
            int size = body.size();
            for (int i = 0; i < size; i++) {
                multipartBody.addPart(body.part(i));
            }
            if (UserManagerUtils.getInstance().getUserInfo() != null) {
                multipartBody.addFormDataPart("userId", UserManagerUtils.getInstance().getUserInfo().id);//用户id
            }
            requestBody = multipartBody.build();
        } else {
            JSONObject jsonArgs = null;
            try {
                // Empty content yields an empty object; a parse failure leaves the original body
                // in place.
                if (requestBody.contentLength() == 0) {
                    jsonArgs = new JSONObject();
                } else {
                    jsonArgs = new JSONObject(getParamContent(requestBody));
                }
                if (UserManagerUtils.getInstance().getUserInfo() != null) {
                    jsonArgs.put("userId", UserManagerUtils.getInstance().getUserInfo().id);//用户id
                }
                requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonArgs.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // No GET or HEAD filter is applied here; a bodiless GET or HEAD reaches this line with
        // null from the branch above.
        builder
                .method(request.method(), requestBody);
        Response response = chain.proceed(builder.build());
        // Only 404 and 601 are replaced by a 200 carrying a JSON error object whose info.code
        // holds the original status.
        switch (response.code()) {
            case 404: {
                // Here the body is closed before newBuilder; the copy's body is then replaced, so
                // the closed stream is not read.
                response.body().close();
                Response.Builder builder1 = response.newBuilder();
                response = builder1
                        .code(200)//响应码
                        .body(
                                ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"info\":{\"msg\":\"请求失败\",\"code\":404,\"errorMsg\":\"404错误\"}}"))
                        .build();
            }
            break;
            case 601: {
                response.body().close();
                Response.Builder builder1 = response.newBuilder();
                response = builder1
                        .code(200)//响应码
                        .body(
                                ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"info\":{\"msg\":\"验签失败\",\"code\":601,\"errorMsg\":\"验签失败\"}}"))
                        .build();
            }
            break;
        }
        // A 207, a 500 or any other status is returned with its real code and body.
        return response;
    }
}
