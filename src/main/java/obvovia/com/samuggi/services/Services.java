package obvovia.com.samuggi.services;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import obvovia.com.samuggi.utils.Constants;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The backend's HTTP calls. Bodies are JSON, uploads multipart. Every call but Token answers the
 * body text, or "Not Success " + the HTTP status on an error ("Not Success" alone when the server
 * can't be reached); none throws or answers null.
 */
public class Services {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Asks the backend for a bearer token; the answer is the token JSON that parseToken reads.
     */
    public String Token() throws IOException {
        Request request = new Request.Builder().url(Constants.URL_TOKEN).post(RequestBody.create(JSON, "{}")).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return "Not Success " + response.code();
            }
            return response.body().string();
        }
    }

    public String Get(String url, String accessToken) {
        return send(url, "GET", null, accessToken);
    }

    /**
     * With image true the map is sent as a multipart form whose Bitmap values go as JPEG files.
     */
    public String Post(String url, Map<String, Object> params, boolean image, String accessToken, Context context) {
        if (!image) {
            return send(url, "POST", json(params), accessToken);
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof Bitmap) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ((Bitmap) entry.getValue()).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                body.addFormDataPart(entry.getKey(), "image.jpg", RequestBody.create(JPEG, jpeg.toByteArray()));
            } else {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return send(url, "POST", body.build(), accessToken);
    }

    public String Put(String url, Map<String, Object> params, String accessToken) {
        return send(url, "PUT", json(params), accessToken);
    }

    public String Patch(String url, Map<String, Object> params, String accessToken) {
        return send(url, "PATCH", json(params), accessToken);
    }

    public String Delete(String url, Map<String, Object> params, String accessToken) {
        return send(url, "DELETE", json(params), accessToken);
    }

    /**
     * json is the JSON array of the image paths to delete.
     */
    public String DeleteImage(String url, String accessToken, String json) {
        return send(url, "DELETE", RequestBody.create(JSON, json), accessToken);
    }

    private static RequestBody json(Map<String, Object> params) {
        return RequestBody.create(JSON, new JSONObject(params).toString());
    }

    private static String send(String url, String method, RequestBody body, String accessToken) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", "Bearer " + accessToken)
                    .method(method, body)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    return "Not Success " + response.code();
                }
                return response.body().string();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return "Not Success";
        }
    }
}
