/*
 * Runs ApiTask against one ApiServer that lives for the whole class, so what one test changes on
 * it can be seen by later ones. body builds the Base64 JSON form field every request carries. run
 * points AppConfig.serverUrl at the server, starts the task and pumps the main looper until the
 * listener has a second entry. The listener classes record each callback as one string, so a test
 * compares a single value.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.items.EpisodeItem;
import callbacks.LoginListener;
import config.AppConfig;
import listeners.ListStatusListener;
import listeners.SignUpListener;
import listeners.StatusListener;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.ApiServer;

// The request task against the stub server, the way the screens call it.
@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {
    static ApiServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new ApiServer(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    // The same form as AdManager.buildRequestBody, which can't be called until AdManager compiles.
    static RequestBody body(String... fields) {
        JsonObject json = new JsonObject();
        json.addProperty("application_id", "com.webizzy.shqipflixtv");
        // fields are read as name, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on fields[i + 1], and a repeated name keeps its last value.
        for (int i = 0; i < fields.length; i += 2) {
            json.addProperty(fields[i], fields[i + 1]);
        }
        // For body("helper_name", "get_latest"), the data field holds the Base64 of
        // {"application_id":"com.webizzy.shqipflixtv","helper_name":"get_latest"}, and
        // Base64.DEFAULT adds line breaks.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", new String(Base64.encode(json.toString().getBytes(), Base64.DEFAULT))).build();
    }

    // Runs the task and the main looper until the listener has recorded its call.
    static List<Object> run(ApiTask task, List<Object> calls) throws InterruptedException {
        // Set on every run, so an unreachable URL left by an earlier test does not reach this
        // task.
        AppConfig.serverUrl = server.url();
        task.execute();
        // onStart is checked right after execute with no looper run, so the task must call it
        // before returning.
        assertEquals("onStart", calls.get(0));
        // At most 500 rounds of 10 ms, about 5 s. Each round runs pending main-looper tasks, where
        // the result arrives. If time runs out, the list has one entry and the caller's get(1)
        // throws.
        for (int i = 0; i < 500 && calls.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return calls;
    }

    // Like DispatchAdapter: a list listener that is a status listener as well.
    static class Lists implements ListStatusListener, StatusListener {
        final List<Object> calls = new ArrayList<>();

        public void onStart() {
            calls.add("onStart");
        }

        public void onListResult(String success, String status, String message, ArrayList<EpisodeItem> items) {
            List<String> ids = new ArrayList<>();
            for (EpisodeItem item : items) ids.add(item.id);
            calls.add(success + "/" + status + " " + ids);
        }

        public void onResult(String success, String status, String message) {
            calls.add(success + "/" + status + " " + message);
        }
    }

    static String list(String... fields) throws InterruptedException {
        Lists l = new Lists();
        return (String) run(new ApiTask(l, body(fields)), l.calls).get(1);
    }

    @Test
    public void latestComesInPagesNewestFirst() throws Exception {
        // Seven items come as four on page 1 and three on page 2. A page past the end is still
        // 1/1, just empty.
        assertEquals("1/1 [107, 104, 102, 103]", list("helper_name", "get_latest", "page", "1"));
        assertEquals("1/1 [106, 101, 105]", list("helper_name", "get_latest", "page", "2"));
        assertEquals("1/1 []", list("helper_name", "get_latest", "page", "3"));
    }

    @Test
    public void searchFindsTitlesWithTheQueryText() throws Exception {
        assertEquals("1/1 [3]", list("helper_name", "get_search", "search_text", "MOV"));
        assertEquals("1/1 [3, 4]", list("helper_name", "get_search_live", "page", "1", "search_text", "sports"));
    }

    @Test
    public void aWrongAppOrNoServerStillAnswersTheListCallback() throws Exception {
        Lists l = new Lists();
        RequestBody other = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data",
                new String(Base64.encode("{\"helper_name\":\"get_latest\",\"application_id\":\"x\"}".getBytes(), Base64.DEFAULT))).build();
        // An unknown application_id still gets success 1, with status -1 and no items.
        assertEquals("1/-1 []", run(new ApiTask(l, other), l.calls).get(1));
        // Started and stopped only to get a URL where nothing answers.
        ApiServer gone = new ApiServer(0);
        gone.stop();
        l.calls.clear();
        AppConfig.serverUrl = gone.url();
        // run() can't be used here, because it would set serverUrl back to the live server.
        new ApiTask(l, body("helper_name", "get_latest")).execute();
        for (int i = 0; i < 500 && l.calls.size() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // With no server the list callback still comes, with success 0, an empty status and no
        // items.
        assertEquals("0/ []", l.calls.get(1));
    }

    static class Login implements LoginListener {
        final List<Object> calls = new ArrayList<>();

        public void onStart() {
            calls.add("onStart");
        }

        public void onLoginResult(String success, String status, String message, String userId, String userName, String email) {
            calls.add(success + "/" + status + " " + message + " " + userId + " " + userName);
        }
    }

    static Object login(String email, String password) throws InterruptedException {
        Login l = new Login();
        return run(new ApiTask(l, body("helper_name", "user_login", "user_email", email,
                "user_password", password, "type", "Normal")), l.calls).get(1);
    }

    // Like MultiTypeHolder: a sign-up listener that is a status listener as well.
    static class Account implements SignUpListener, StatusListener {
        final List<Object> calls = new ArrayList<>();

        public void onStart() {
            calls.add("onStart");
        }

        public void onRegisterEnd(String success, String status, String message, String userId, String userName, String userEmail) {
            calls.add("register " + success + "/" + status + " " + message + " " + userId);
        }

        public void onResult(String success, String status, String message) {
            calls.add("status " + success + "/" + status + " " + message);
        }
    }

    static Object account(int kind, String... fields) throws InterruptedException {
        Account a = new Account();
        return run(new ApiTask(a, body(fields), kind), a.calls).get(1);
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        assertEquals("1/1 Login successful 1 Demo User", login("demo@example.com", "secret1"));
        // A failed login has an empty id and name, which is why the line ends in two spaces.
        assertEquals("1/0 Invalid email or password  ", login("demo@example.com", "wrong"));
    }

    @Test
    public void theKindPicksRegisterOrStatus() throws Exception {
        String[] user = {"helper_name", "user_register", "user_name", "New", "user_email", "new@example.com", "user_password", "pw1"};
        // The demo account is id 1, so the first registration gets 2. Registering the same email
        // again fails with an empty id, hence the trailing space.
        assertEquals("register 1/1 Registration successful 2", account(ApiTask.REGISTER, user));
        assertTrue(((String) account(ApiTask.REGISTER, user)).endsWith("Email address already used "));
        assertEquals("status 1/1 Profile updated", account(ApiTask.STATUS, "helper_name", "edit_profile",
                "user_id", "2", "user_name", "Newer", "user_email", "new@example.com", "user_password", "pw2"));
        // Logging in with the new password and getting the new name shows the edit was stored.
        assertEquals("1/1 Login successful 2 Newer", login("new@example.com", "pw2"));
    }
}
