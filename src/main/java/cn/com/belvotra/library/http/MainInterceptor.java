/*
 * Signs each request that passes through and normalizes the response. intercept adds device and
 * app headers, which are read once at class load. It also adds a token, timestamp, id and MD5
 * signature, which getParam builds from getToken, getCurTime and getCPYID. It then rebuilds the
 * body by its type so the logged-in user's id travels as a JSON key, form field or multipart part.
 * Statuses 207, 404 and 601 become 200 responses with a JSON error body, and any other non-200
 * status becomes an IOException.
 */
package cn.com.belvotra.library.http;

import android.text.TextUtils;

import cn.com.belvotra.library.app.LibApplication;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.library.util.RxUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainInterceptor implements Interceptor {

    /**
     * 设备制造商
     */
    protected static String mobileType = DeviceUtils.getManufacturer();

    /**
     * app 版本
     */
    protected static String appVersion = AppUtils.getAppVersionName();
    /**
     * 版本号
     */
    protected static String versionNum = AppUtils.getAppVersionCode() + "";

    protected static String deviceType = "2";//1ios 2安卓

    /**
     * 手机系统
     */
    protected static String systemName = RomUtils.getRomInfo().getName();
    protected static String systemVersion = RomUtils.getRomInfo().getVersion();

    /**
     * getParam runs on every call, so the timestamp and signature are fresh for each request; the
     * URL is rebuilt with its own scheme and host and so stays the same.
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
        // params holds token, timestamp, id and signature at indices 0 to 3; index 0 is sent
        // twice, as c_token and as token. addHeader appends, so a header the request already has
        // is kept beside the new one.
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
        // With no body, a JSON object is created that holds userId when a user is logged in and is
        // empty otherwise; for GET it is dropped again below.
        if (requestBody == null) {
            JSONObject json = new JSONObject();
            if (UserManagerUtils.getInstance().getUserInfo() != null) {
                try {
                    json.put("userId", UserManagerUtils.getInstance().getUserInfo().id);//用户id
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        } else if (requestBody instanceof FormBody) {
            // Pairs are copied with addEncoded so values that are already encoded are not encoded
            // twice; the original order is kept and userId comes last.
            FormBody.Builder fb = new FormBody.Builder();
            FormBody body = (FormBody) requestBody;
            int size = body.size();
            for (int i = 0; i < size; i++) {
                fb.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            if (UserManagerUtils.getInstance().getUserInfo() != null) {
                // add, unlike addEncoded, encodes the raw id; a form that already has a userId
                // field ends up with two.
                fb.add("userId", UserManagerUtils.getInstance().getUserInfo().id);//用户id
            }
            requestBody = fb.build();
        } else if (requestBody instanceof MultipartBody) {
            MultipartBody.Builder multipartBody = new MultipartBody.Builder();
            MultipartBody body = (MultipartBody) requestBody;
            // The original multipart type is kept, and the parts are copied in order before the
            // userId form-data part.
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
                // Only a length of exactly 0 gives an empty object; an unknown length of -1 still
                // goes to parsing.
                if (requestBody.contentLength() == 0) {
                    jsonArgs = new JSONObject();
                } else {
                    // The content must be a JSON object: an array or plain text makes the
                    // constructor throw.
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

        // A GET carries its parameters in the query string only: OkHttp refuses a body on it.
        builder
                .method(request.method(), "GET".equals(request.method()) ? null : requestBody);
        Response response = chain.proceed(builder.build());
        // A 207, 404 or 601 is replaced by a 200 whose JSON body keeps the original status in
        // info.code, so the check below lets it through. For example, a 601 becomes a 200 with
        // code 601 and a signature-failure message.
        switch (response.code()) {
            case 207: {
                // The builder is taken before close and the closed body is then replaced, so the
                // new response keeps the original headers.
                Response.Builder builder1 = response.newBuilder();
                response.close();
                response = builder1
                        .code(200)//响应码
                        .body(
                                ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"info\":{\"msg\":\"请求失败\",\"code\":207,\"errorMsg\":\"请重新登录\"}}"))
                        .build();
            }
            break;
            case 404: {
                Response.Builder builder1 = response.newBuilder();
                response.close();
                response = builder1
                        .code(200)//响应码
                        .body(
                                ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"info\":{\"msg\":\"请求失败\",\"code\":404,\"errorMsg\":\"404错误\"}}"))
                        .build();
            }
            break;
            case 601: {
                Response.Builder builder1 = response.newBuilder();
                response.close();
                response = builder1
                        .code(200)//响应码
                        .body(
                                ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"info\":{\"msg\":\"验签失败\",\"code\":601,\"errorMsg\":\"验签失败\"}}"))
                        .build();
            }
            break;
        }
        // Any other status, for example 201 or 500, closes the response and surfaces as an
        // IOException.
        if (response.code() != 200){
            response.close();
            throw new IOException("网络暂不可用,请稍后再试...");
        }
        return response;
    }

    /**
     * Returns the token, the millisecond timestamp, the id and the signature. The signature is the
     * lowercase hex MD5 of token characters 9 to 15, then the timestamp, then id characters
     * length-7 to length-2.
     */
    protected String[] getParam(int random, int i) {
        String[] strings = new String[4];
        String token = getToken();//参数 1
        strings[0] = token;
        String curTime = getCurTime();//参数 2
        strings[1] = curTime;
        String cpyid = getCPYID(random, i);//参数 3
        strings[2] = cpyid;
        //参数 4
        int length = cpyid.length();
        // The token needs at least 16 characters and the id at least 7. For an id of length 40,
        // characters 33 to 38 are used, six in all.
        byte[] bytes = (token.substring(9, 16) + curTime + cpyid.substring(length - 7, length - 1)).getBytes();
        strings[3] = EncryptUtils.encryptMD5ToString(bytes).toLowerCase();
        return strings;
    }

    /**
     * With no stored token, a fresh 32-character UUID without dashes is returned, so each
     * anonymous request carries a different token.
     */
    private String getToken() {
        String token = TokenUtils.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return UUID.randomUUID().toString().replaceAll("-", "");
        }
        return token;
    }

    /**
     * random is inserted first, so offset 30 counts characters of the PID as stored; the later
     * insert at offset 2 moves that digit to offset 31. The PID needs at least 30 characters, and
     * with single-digit arguments the result is two characters longer than it.
     */
    private String getCPYID(int random, int where) {
        StringBuffer insert = new StringBuffer(LibApplication.getPID());
        insert.insert(30, random);
        insert.insert(2, where);
        return insert.toString();
    }

    private String getCurTime() {
        long l = System.currentTimeMillis();
        return l + "";
    }

    /**
     * Writes the body into a buffer and reads it back as UTF-8 so it can be parsed as JSON.
     */
    public String getParamContent(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * A multipart body, which may hold files, yields a fixed placeholder text instead of its
     * content.
     */
    public String getParamContentToPrint(RequestBody requestBody) throws IOException {
        if (requestBody instanceof MultipartBody) {
            return "上传文件不打印参数 -- 王小明";
        }
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
