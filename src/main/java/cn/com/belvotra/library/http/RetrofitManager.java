package cn.com.belvotra.library.http;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.user.UserManagerUtils;
import cn.com.belvotra.setting.NullStringToEmptyAdapterFactory;

import com.google.gson.GsonBuilder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's OkHttp clients and the Rx Retrofit stack on TestConStant.URL.
 * Every client sends its requests to the address in the system property "car99.server" when it is
 * set (path and query kept), so that one setting points the whole app at another server.
 */
public class RetrofitManager {
    public static final String SERVER_PROPERTY = "car99.server";

    private static volatile RetrofitManager instance;

    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private RetrofitManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(TestConStant.URL)
                .client(getUnsafeOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()))
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getApiService(Class<T> service) {
        return (T) services.computeIfAbsent(service, retrofit::create);
    }

    /**
     * Runs the request off the main thread and reports to the callback on it; the subscription
     * ends with the callback's lifecycle owner, when it has one.
     */
    public <T extends BaseData> void load(Observable<T> observable, RetrofitCallBack<T> callBack) {
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        LifecycleOwner owner = callBack.getOwner();
        if (owner != null) {
            scheduled.as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(callBack);
        } else {
            scheduled.subscribe(callBack);
        }
    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        return unsafeBuilder().addInterceptor(new MainInterceptor()).build();
    }

    public static OkHttpClient getUnsafeOkHttpClient2() {
        return unsafeBuilder().addInterceptor(new MainInterceptor2()).cookieJar(VFS_COOKIES).build();
    }

    public static OkHttpClient getUnsafeOkHttpClientFile() {
        return unsafeBuilder().addInterceptor(new MainInterceptor3()).cookieJar(VFS_COOKIES).build();
    }

    /**
     * The VFS session is kept by cookies: per host in UserManagerUtils (setVfsSession / getVfsCookie).
     */
    private static final CookieJar VFS_COOKIES = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            ConcurrentHashMap<String, List<Cookie>> store = UserManagerUtils.getInstance().getVfsCookie();
            store = store == null ? new ConcurrentHashMap<>() : store;
            List<Cookie> merged = new ArrayList<>();
            List<Cookie> old = store.get(url.host());
            if (old != null) {
                for (Cookie kept : old) {
                    boolean replaced = false;
                    for (Cookie cookie : cookies) {
                        if (cookie.name().equals(kept.name()) && cookie.domain().equals(kept.domain())
                                && cookie.path().equals(kept.path())) {
                            replaced = true;
                        }
                    }
                    if (!replaced) {
                        merged.add(kept);
                    }
                }
            }
            for (Cookie cookie : cookies) {
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    merged.add(cookie);
                }
            }
            store.put(url.host(), merged);
            UserManagerUtils.getInstance().setVfsSession(store);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            ConcurrentHashMap<String, List<Cookie>> store = UserManagerUtils.getInstance().getVfsCookie();
            List<Cookie> cookies = store == null ? null : store.get(url.host());
            return cookies == null ? new ArrayList<>() : cookies;
        }
    };

    /**
     * A client with the platform's certificate and host name checks, with the server setting applied first.
     */
    private static OkHttpClient.Builder unsafeBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(RetrofitManager::toServer);
    }

    private static okhttp3.Response toServer(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
