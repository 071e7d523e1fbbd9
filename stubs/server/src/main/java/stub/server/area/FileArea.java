/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. File uploads (notes/api.md §2.2): files are kept in memory and served back
 * by this server at GET /files/ID/NAME.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.server.ApiError;
import stub.server.Area;
import stub.server.Json;
import stub.server.Reply;
import stub.server.Request;
import stub.server.Router;
import stub.server.Store;

/** The general upload endpoints; other areas reuse {@link #saveAll} for their own uploads. */
public final class FileArea implements Area {
    @Override
    public void register(Router r, Store store) {
        // [UpLoadImgWrapperBean{id, originalName, path, fileUrl}] (avatar, licences, ID cards, ...)
        r.add("/99chequan/uploadFile", req -> {
            JsonArray out = new JsonArray();
            saveAll(req, store).forEach(out::add);
            return Reply.ok(out, "上传成功");
        });
        // UpImgListBean{url:[...]}
        r.add("/o/file/uploadOssImageList", req -> Reply.ok(Json.obj("url", urls(saveAll(req, store))), "上传成功"));
        // UpLoadImgWrapperBean2{fileName, url:[...]}
        r.add("/o/file/uploadOssImages", req -> {
            List<JsonObject> saved = saveAll(req, store);
            return Reply.ok(Json.obj("fileName", Json.str(saved.get(0), "originalName"), "url", urls(saved)), "上传成功");
        });
    }

    /** Stores every file part of the request; fails when there is none. Records: {id, originalName, path, fileUrl}. */
    public static List<JsonObject> saveAll(Request req, Store store) throws ApiError {
        if (req.files.isEmpty()) throw ApiError.fail("请选择要上传的文件");
        List<JsonObject> saved = new ArrayList<>();
        for (Request.Upload u : req.files) saved.add(store.saveFile(u.fileName, u.contentType, u.data));
        return saved;
    }

    public static JsonArray urls(List<JsonObject> saved) {
        JsonArray a = new JsonArray();
        for (JsonObject f : saved) a.add(Json.str(f, "fileUrl"));
        return a;
    }
}
