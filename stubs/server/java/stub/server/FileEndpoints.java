// Stand-in for the sales server: the client version check, the test builds' update check on
// api.fir.im, the static files host (the APK), photo upload and the photos and pictures it serves
// (ClientVersionApi, AppVersionApi, ImageUploadService of the app; ApkDownloader's download).
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static stub.server.Endpoints.*;

/**
 * Answers the client version check, a fir.im-style latest-build lookup, the APK download, photo
 * upload and picture requests from the in-memory db and files of the SalesServer passed to
 * register. The version check compares the caller's current_version with minVersion and
 * lastVersion of the db's version entry. compare reads only the digits of each dotted part, so
 * 1.10 is newer than 1.9, and 1.2 equals 1.2.0. An uploaded photo is cut out of the multipart body
 * by hand, stored under a random name in s.files and served back from there. Any
 * static/{dir}/{name} path gets the same 1x1 PNG, whatever its name.
 */
final class FileEndpoints {

    private FileEndpoints() {
    }

    /** A 1x1 grey PNG: the pictures of goods, brands and samples that the data only names. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AwAAzgDN1GaQsAAAAABJRU5ErkJggg==");

    /** Compares dotted versions: negative, zero or positive as a is older, equal or newer than b. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "").isEmpty() ? "0" : x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "").isEmpty() ? "0" : y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static SalesServer.Raw bytes(String type, byte[] body) {
        return new SalesServer.Raw(new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body)));
    }

    private static SalesServer.Raw notFound() {
        return new SalesServer.Raw(new MockResponse().setResponseCode(404).setBody("not found"));
    }

    static void register(SalesServer s) {
        // read with the snake-case Gson (VersionUpdater), so the keys are the snake-case names of VersionDataBean's fields
        s.open("GET", "api1/client/last_version", call -> {
            JsonObject v = s.db.getAsJsonObject("version");
            String kind = call.param("kind");
            if (kind != null && !kind.equals(str(v, "kind"))) throw new SalesServer.Failure(REFUSED, "未知的客户端类型: " + kind);
            String current = call.param("current_version");
            boolean supported = current != null && compare(current, str(v, "minVersion")) >= 0;
            return obj("current_version", current, "last_version", str(v, "lastVersion"),
                    "version_message", compare(current == null ? "0" : current, str(v, "lastVersion")) < 0 ? str(v, "versionMessage") : "",
                    "is_current_version_support", supported);
        });
        s.open("GET", "apps/latest/{appId}", call -> {
            JsonObject fir = s.db.getAsJsonObject("fir");
            if (!str(fir, "appId").equals(call.param("appId"))) return notFound();
            if (!str(fir, "apiToken").equals(call.param("api_token"))) {
                return new SalesServer.Raw(new MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json").setBody("{\"errors\":{\"exception\":[\"api_token not found\"]}}"));
            }
            JsonObject out = pick(fir, "name", "version", "changelog", "versionShort", "installUrl");
            out.addProperty("update_url", str(fir, "installUrl"));
            return new SalesServer.Raw(new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(out.toString()));
        });
        s.open("GET", "files/mobile/android/salesman/{name}", call -> {
            // the package of the version announced (VersionUpdater names it by that version)
            JsonObject apk = s.db.getAsJsonObject("apk");
            if (!(str(apk, "name") + "_" + str(s.db.getAsJsonObject("version"), "lastVersion") + ".apk").equals(call.param("name"))) return notFound();
            return bytes(str(apk, "contentType"), Base64.getDecoder().decode(str(apk, "base64")));
        });
        s.on("POST", API + "photo/ossImage", call -> {
            String type = call.request.getHeader("Content-Type");
            if (type == null || !type.startsWith("multipart/")) throw new SalesServer.Failure(REFUSED, "请上传图片");
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            byte[] file = null;
            String fileName = null;
            String kind = null;
            for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (headers.contains("name=\"file\"")) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                    int f = headers.indexOf("filename=\"");
                    fileName = f < 0 ? "photo.jpg" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                } else if (headers.contains("name=\"type\"")) {
                    kind = content.trim();
                }
            }
            if (file == null || file.length == 0) throw new SalesServer.Failure(REFUSED, "图片为空");
            if (!"1".equals(kind)) throw new SalesServer.Failure(REFUSED, "不支持的图片类型: " + kind);
            String name = UUID.randomUUID().toString().replace("-", "") + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg");
            s.files.put("files/photo/" + name, file);
            return obj("imgs", obj("imgNames", arr(java.util.Collections.singletonList(name)),
                    "imgUrls", arr(java.util.Collections.singletonList(s.url("files/photo/" + name)))));
        });
        s.open("GET", "files/photo/{name}", call -> {
            byte[] file = s.files.get("files/photo/" + call.param("name"));
            return file == null ? notFound() : bytes("image/jpeg", file);
        });
        s.open("GET", "static/{dir}/{name}", call -> bytes("image/png", PIXEL));
    }
}
