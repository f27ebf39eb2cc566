/*
 * Sends a POST to AppConfig.serverUrl on one shared OkHttp client; execute calls
 * StatusListener.onStart on the calling thread and then queues the call. Both OkHttp callbacks
 * post to the main looper, where deliver reads status, message and item arrays and picks one
 * listener callback. Each task owns one items list, which every parse refills.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import app.items.EpisodeItem;
import app.listeners.HomeListener;
import app.listeners.NotificationListener;
import app.listeners.PostListListener;
import app.listeners.ResponseListener;
import app.listeners.StatusListener;
import app.models.ResultItem;
import callbacks.LoginListener;
import config.AppConfig;
import listeners.ListStatusListener;
import listeners.SignUpListener;
import loading.LoadListener;
import models.BannerItem;
import models.NotificationItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import signin.SignInListener;
import verify.VerifyListener;

/**
 * Posts one request body to the app's server and hands the reply to the listener on the main
 * thread: success "1" once a JSON reply arrived ("0" otherwise), then the reply's status and
 * message, and its items or user fields for the listeners that take them.
 */
public class ApiTask {
    /**
     * One client is shared by every task, so all of them use the same connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * These kinds are for listeners that implement several callback interfaces; the default 0 lets
     * deliver choose by listener type.
     */
    public static final int REGISTER = 1, STATUS = 3, RESPONSE = 4;

    public int kind;
    public Object listener;
    public RequestBody requestBody;
    /**
     * The list handed to a listener is this same object, and the next parse clears it.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public String message = "";

    public ApiTask() {
    }

    public ApiTask(Object listener, RequestBody requestBody) {
        this.listener = listener;
        this.requestBody = requestBody;
    }

    // Picks the callback of a listener of several kinds: REGISTER onRegisterEnd, STATUS onResult,
    // RESPONSE onServerResponse.
    public ApiTask(Object listener, RequestBody requestBody, int kind) {
        this(listener, requestBody);
        this.kind = kind;
    }

    public void execute() {
        if (listener instanceof StatusListener) {
            ((StatusListener) listener).onStart();
        }
        // OkHttp replies arrive on its own threads, so listeners are reached only through this
        // main-looper handler.
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(AppConfig.serverUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is delivered as success 0 with an empty reply, so status and
                // message arrive empty and lists are empty.
                main.post(() -> deliver("0", new JsonObject()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject reply;
                try (response) {
                    // A body that is not a JSON object, such as an array or malformed text, throws
                    // here.
                    reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (Exception e) {
                    // A parse failure takes the failure path, so the listener gets 0 just as for a
                    // network error; non-IO exceptions are wrapped to fit that signature.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                main.post(() -> deliver("1", reply));
            }
        });
    }

    private void deliver(String success, JsonObject reply) {
        // Runs before any callback: a reply that carries ad_network updates the global config,
        // whichever listener asked.
        if (reply.has("ad_network")) AppConfig.read(reply); // the app's details: its ad settings
        String status = text(reply, "status");
        message = text(reply, "message");
        JsonArray list = reply.has("items") ? reply.getAsJsonArray("items") : new JsonArray();
        // Related entries go after items, so 1 item and 3 related give a list of 4, in that order.
        if (reply.has("related")) list.addAll(reply.getAsJsonArray("related")); // a post's details: the post, then its similar items
        Object l = listener;
        // An explicit kind is checked first and its cast throws if the listener does not match;
        // after that comes REGISTER or any SignUpListener, then the first matching type in this
        // chain. A listener of two types gets only the earlier callback, and one that matches none
        // gets nothing.
        if (kind == STATUS) {
            ((listeners.StatusListener) l).onResult(success, status, message);
        } else if (kind == RESPONSE) {
            ((ResponseListener) l).onServerResponse(success, status, message);
        } else if (kind == REGISTER || l instanceof SignUpListener) {
            ((SignUpListener) l).onRegisterEnd(success, status, message,
                    text(reply, "user_id"), text(reply, "user_name"), text(reply, "user_email"));
        } else if (l instanceof ListStatusListener) {
            ((ListStatusListener) l).onListResult(success, status, message, parse(list, EpisodeItem.class));
        } else if (l instanceof PostListListener) {
            ((PostListListener) l).onPostsLoaded(success, status, message, parse(list, EpisodeItem.class));
        } else if (l instanceof LoadListener) {
            ((LoadListener) l).onResultsLoaded(success, status, message, parse(list, ResultItem.class));
        } else if (l instanceof HomeListener) {
            // The home callback is given the banners array rather than items, and an empty list
            // when there are no banners.
            JsonArray banners = reply.has("banners") ? reply.getAsJsonArray("banners") : new JsonArray();
            ((HomeListener) l).onHomeLoaded(success, status, message, parse(banners, BannerItem.class));
        } else if (l instanceof NotificationListener) {
            ((NotificationListener) l).onNotificationsLoaded(success, status, message, parse(list, NotificationItem.class));
        } else if (l instanceof LoginListener) {
            ((LoginListener) l).onLoginResult(success, status, message,
                    text(reply, "user_id"), text(reply, "user_name"), text(reply, "user_email"));
        } else if (l instanceof SignInListener) {
            ((SignInListener) l).onSignInResult(success, status, message, text(reply, "user_id"),
                    text(reply, "user_name"), text(reply, "user_gender"), text(reply, "user_phone"),
                    text(reply, "profile_img"));
        } else if (l instanceof listeners.StatusListener) {
            ((listeners.StatusListener) l).onResult(success, status, message);
        } else if (l instanceof ResponseListener) {
            ((ResponseListener) l).onServerResponse(success, status, message);
        } else if (l instanceof VerifyListener) {
            ((VerifyListener) l).onResult(success, status, message);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> parse(JsonArray list, Class<T> type) {
        // Clearing first drops the previous delivery's objects, because the returned list is this
        // field itself.
        items.clear();
        Gson gson = new Gson();
        for (JsonElement e : list) {
            items.add(gson.fromJson(e, type));
        }
        // The field is declared to hold Object, but after the loop it holds only values of type T.
        return (ArrayList<T>) items;
    }

    private static String text(JsonObject o, String key) {
        // A missing key and a JSON null both read as an empty string, and a number comes back as
        // its text, so 5 gives "5".
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
