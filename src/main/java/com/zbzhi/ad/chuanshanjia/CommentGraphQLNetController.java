package main.java.com.zbzhi.ad.chuanshanjia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.common.core.util.config.AppSwitch;
import main.java.com.zbzhi.account.controller.AccountContoller;
import main.java.com.zbzhi.base.net.BaseNetControler;
import main.java.com.zbzhi.global.Constants;

/**
 * The app's backend client. Each request is a GraphQL POST of {"query", "variables", "phead"}
 * (phead = BaseNetControler.getPheadJson()) to Constants.Net.GRAPHQL_URL, or DEV_GRAPHQL_URL while
 * AppSwitch.isTestEnvironment(); the "backend_host" setting, when set, replaces that address's
 * scheme, host and port. Answers reach the listener on the main thread; a failed request, a
 * non-2xx answer or an answer with "errors" reaches onFailed.
 */
public class CommentGraphQLNetController {

    public static final String BACKEND_HOST_SETTING = "backend_host";

    public static final String ACTIVATE_QUERY =
            "mutation Activate($first: Boolean!) { activate(first: $first) { activationId } }";
    public static final String AD_INFOS_QUERY = "query AdInfos($uniqueness: String!, $spaceId: String!) "
            + "{ adInfos(uniqueness: $uniqueness, spaceId: $spaceId) { showType codeId adId spaceId comeId "
            + "imageSizeX imageSizeY renderType adName ownId adSpaceName } }";
    public static final String MESSAGE_DIVIDENDS_QUERY = "query MessageDividends($bullet: Boolean!) "
            + "{ messageDividends(bullet: $bullet) { id isH5 bulletUrl title content } }";

    public interface ResponseListener {
        void onSuccess(JSONObject result);

        void onFailed(String msg);
    }

    public static CommentGraphQLNetController instance;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized CommentGraphQLNetController getInstance() {
        if (instance == null) {
            instance = new CommentGraphQLNetController();
        }
        return instance;
    }

    /**
     * Activates the device and keeps the answer's activation id; the listener gets the "data" object.
     * @param first true: the first activation, while the device has no id (/user/activate); false: each start's (/user/activate/every)
     */
    public void requestActivation(boolean first, final ResponseListener listener) {
        request(ACTIVATE_QUERY, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                JSONObject activate = data.optJSONObject("activate");
                String activationId = activate == null ? "" : activate.optString("activationId");
                if (!TextUtils.isEmpty(activationId)) {
                    AccountContoller.getInstance().setActivationId(activationId);
                }
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        }, "first", first);
    }

    /**
     * The ad list of one ad space; the listener gets the "data" object, which holds "adInfos".
     */
    public void requestAdInfos(String uniqueness, String spaceId, final ResponseListener listener) {
        request(AD_INFOS_QUERY, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject result) {
                listener.onSuccess(result.optJSONObject("data"));
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        }, "uniqueness", uniqueness, "spaceId", spaceId);
    }

    /**
     * The messages; the listener gets the whole answer, "data" then "messageDividends".
     * @param bullet true: the bullet messages (the first may be an H5 page at bulletUrl); false: the invitation messages
     */
    public void requestMessageDividends(boolean bullet, ResponseListener listener) {
        request(MESSAGE_DIVIDENDS_QUERY, listener, "bullet", bullet);
    }

    /**
     * The address requests go to: the constant's, or its path on the "backend_host" setting.
     */
    public static String getGraphQLUrl() throws Exception {
        return toBackendHost(AppSwitch.isTestEnvironment() ? Constants.Net.DEV_GRAPHQL_URL : Constants.Net.GRAPHQL_URL);
    }

    /**
     * A backend address, or its path on the "backend_host" setting when that is set.
     */
    public static String toBackendHost(String url) throws Exception {
        String backendHost = AppSwitch.getSettings().getString(BACKEND_HOST_SETTING);
        if (TextUtils.isEmpty(backendHost)) {
            return url;
        }
        URL host = new URL(backendHost);
        return new URL(host.getProtocol(), host.getHost(), host.getPort(), new URL(url).getPath()).toString();
    }

    /**
     * Builds the request here (variables as name, value, ...), sends it on a background thread and
     * hands the whole answer (or the failure) to the listener on the main thread.
     */
    public void request(String query, final ResponseListener listener, Object... variables) {
        final String url;
        final byte[] body;
        try {
            url = getGraphQLUrl();
            JSONObject variablesJson = new JSONObject();
            for (int i = 0; i < variables.length; i += 2) {
                variablesJson.put((String) variables[i], variables[i + 1]);
            }
            JSONObject request = new JSONObject();
            request.put("query", query);
            request.put("variables", variablesJson);
            request.put(Constants.NetKey.PHEAD_KEY, BaseNetControler.getPheadJson());
            body = request.toString().getBytes("UTF-8");
        } catch (Exception e) {
            deliver(listener, null, String.valueOf(e));
            return;
        }
        new Thread(() -> {
            try {
                JSONObject answer = send(url, body);
                JSONArray errors = answer.optJSONArray("errors");
                if (errors != null) {
                    JSONObject error = errors.optJSONObject(0);
                    deliver(listener, null, error == null ? "errors" : error.optString("message"));
                } else if (answer.optJSONObject("data") == null) {
                    deliver(listener, null, "no data");
                } else {
                    deliver(listener, answer, null);
                }
            } catch (Exception e) {
                deliver(listener, null, String.valueOf(e));
            }
        }).start();
    }

    /**
     * Sends body as a JSON POST, or a GET when body is null, and reads the JSON answer; a non-2xx
     * answer throws.
     */
    public static JSONObject send(String url, byte[] body) throws Exception {
        int timeout = Integer.parseInt(Constants.Net.TIMEOUT_SECONDS) * 1000;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    private void deliver(final ResponseListener listener, final JSONObject answer, final String error) {
        mainHandler.post(() -> {
            if (error != null) {
                listener.onFailed(error);
            } else {
                listener.onSuccess(answer);
            }
        });
    }
}
