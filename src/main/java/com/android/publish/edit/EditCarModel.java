/*
 * Builds the network requests for the edit-car screen and hands each Observable to
 * RetrofitManager.load, which reports the outcome to the caller's callback. Image upload packs
 * every picked file plus the car-source id into one multipart map. Save converts its string map
 * with ToolUtils.generateRequestBody, while update and delete pass their maps as given. The class
 * keeps no state, so one instance can serve any number of calls.
 */
package com.android.publish.edit;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.library.http.RetrofitCallBack;
import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.util.ToolUtils;

import com.android.publish.bean.CarSourceDataBean;
import com.android.publish.bean.UpLoadImgBean;
import com.android.publish.http.PublishApiService;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditCarModel implements EditCarContract.Model {
    @Override
    public void upLoadImg(String carSourceId, List<LocalMedia> localMediaList, RetrofitCallBack<BaseData<UpLoadImgBean>> back) {
        // LinkedHashMap keeps insertion order, so file parts go out in list order with carSourceId
        // last.
        Map<String, RequestBody> requestBody = new LinkedHashMap<>();

        for (int i = 0; i < localMediaList.size(); i++) {
            LocalMedia localMedia = localMediaList.get(i);

            // The compressed copy is used only when the picker marked the media as compressed;
            // otherwise the real path is read.
            String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key becomes the multipart part name. The embedded quote adds a filename to the
            // header, e.g. name="file";filename="a.jpg". A file whose encoded name is already used
            // gets a numeric prefix on its filename, so every file keeps its own key.
            String fileName = ToolUtils.enCode(file.getName());
            String name = "file\";filename=\"" + fileName;
            // Example: three files whose names all encode to a.jpg give keys ending in a.jpg, then
            // 1_a.jpg, then 2_a.jpg, since the third tries 1_ first and finds it taken.
            for (int n = 1; requestBody.containsKey(name); n++) {
                name = "file\";filename=\"" + n + "_" + fileName;
            }
            requestBody.put(name, requestFile);
        }

        // A null id is sent as an empty string instead of being passed to RequestBody.create. No
        // file key can clash with this one because every file key starts with file followed by a
        // quote.
        requestBody.put("carSourceId", RequestBody.create(MediaType.parse("multipart/form-data"), carSourceId == null ? "" : carSourceId));
        Observable<BaseData<UpLoadImgBean>> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).upLoadImg(requestBody);
        RetrofitManager.getInstance().load(observable, back);
    }

    @Override
    public void getCarSourceData(RetrofitCallBack<BaseData<CarSourceDataBean>> back) {
        Observable<BaseData<CarSourceDataBean>> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).getCarSourceData();
        RetrofitManager.getInstance().load(observable, back);
    }

    // 保存车源数据
    @Override
    public void saveCarSource(Map<String, String> map, RetrofitCallBack<BaseData> back) {
        // Only save wraps its values through generateRequestBody; update sends the same kind of
        // map as plain strings.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).saveCarSource(ToolUtils.generateRequestBody(map));
        RetrofitManager.getInstance().load(observable, back);
    }
    // 更新车源信息
    @Override
    public void editUpdateCarSource(Map<String, String> map, RetrofitCallBack<BaseData> back) {
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).editUpdateCarSource(map);
        RetrofitManager.getInstance().load(observable, back);
    }
    // 删除图片
    @Override
    public void deleteImg(Map<String, RequestBody> map, RetrofitCallBack<BaseData> back) {
        // The caller builds the RequestBody map, so its keys must already match what the service
        // expects.
        Observable<BaseData> observable = RetrofitManager.getInstance().getApiService(PublishApiService.class).deleteImg(map);
        RetrofitManager.getInstance().load(observable, back);
    }
}
