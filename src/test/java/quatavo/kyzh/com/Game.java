/*
 * Plays the game in tests: each SDK callback or listener method turns its arguments into one
 * space-joined line, prints it with the instance name and appends it to calls. answer runs an SDK
 * call, then idles Robolectric's main looper through await until a new line arrives, and returns
 * the latest line. Answers come as tasks posted to the main looper, so they run only while it is
 * idled; await fails the test after 10 seconds.
 */
package quatavo.kyzh.com;

import quatavo.kyzh.com.bean.DataBean;
import quatavo.kyzh.com.bean.GiftPackageBean;
import quatavo.kyzh.com.bean.VipBean;
import quatavo.kyzh.com.callback.Bjkyzh_ChangePassWordCallBack;
import quatavo.kyzh.com.callback.Bjkyzh_GetGiftPackageCenterCallBack;
import quatavo.kyzh.com.callback.Bjkyzh_GetPhoneCodeCallBack;
import quatavo.kyzh.com.callback.Bjkyzh_GiftPackageCallBack;
import quatavo.kyzh.com.callback.Bjkyzh_MyUserContentCallback;
import quatavo.kyzh.com.callback.Bjkyzh_UserRegisterCallBack;
import quatavo.kyzh.com.listener.Bjkyzh_AccountInitializationListener;
import quatavo.kyzh.com.listener.SetLoginListener;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** The game's side in the tests and the example: every callback and listener, each call printed and kept. */
public class Game implements Bjkyzh_AccountInitializationListener, SetLoginListener, Bjkyzh_GetPhoneCodeCallBack,
        Bjkyzh_UserRegisterCallBack, Bjkyzh_ChangePassWordCallBack, Bjkyzh_MyUserContentCallback,
        Bjkyzh_GiftPackageCallBack, Bjkyzh_GetGiftPackageCenterCallBack {
    /**
     * Appended in arrival order; tests read the last element, or index 0 for the first call.
     */
    public final List<String> calls = new ArrayList<>();
    private final String name;

    public Game(String name) {
        this.name = name;
    }

    /** Runs an SDK call and idles the main looper until its callback has come; gives that call. */
    public String answer(Runnable sdkCall) {
        // Counting from the size before the call keeps an earlier line from passing as this
        // answer; if two lines arrive in one idle, the later is returned.
        int before = calls.size();
        sdkCall.run();
        await(() -> calls.size() > before);
        return calls.get(calls.size() - 1);
    }

    public static void await(BooleanSupplier done) {
        // Wall-clock deadline 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails with "no answer came" once the deadline has passed and the condition still is
            // false.
            assertTrue("no answer came", System.currentTimeMillis() < end);
            // Runs tasks posted to the main looper, such as HTTP answers; yielding lets the
            // network thread progress between polls.
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    private void call(Object... values) {
        StringBuilder line = new StringBuilder();
        // call("Success", "42", "13800138000") gives "Success 42 13800138000"; a null value is
        // written as "null".
        for (Object value : values) line.append(line.length() == 0 ? "" : " ").append(value);
        System.out.println(name + ": " + line);
        calls.add(line.toString());
    }

    public void Success(String uid, String userName) { call("Success", uid, userName); }
    public void Error(String message) { call("Error", message); }
    public void setLoginSuccess(String uid, String sessionid, String author) { call("setLoginSuccess", uid, sessionid, author); }
    public void setLoginError(String message) { call("setLoginError", message); }
    public void getSuccess(String success) { call("getSuccess", success); }
    public void getError(String error) { call("getError", error); }
    public void registerSuccess(String userName, String password) { call("registerSuccess", userName, password); }
    public void ChangeSuccess(String message) { call("ChangeSuccess", message); }
    public void ChangeError(String message) { call("ChangeError", message); }
    public void getGetGiftPackageSuccess(String cord_no) { call("getGetGiftPackageSuccess", cord_no); }

    public void MyUserContentSuccess(DataBean data, VipBean vip) {
        // Reads five fields from the two beans, so a null bean throws here.
        call("MyUserContentSuccess", data.getUid(), data.getUser_name(), data.getPhone(), vip.getLevel(), vip.getName());
    }

    public void GetGiftSuccess(List<GiftPackageBean> list) {
        List<Object> values = new ArrayList<>(List.of("GetGiftSuccess"));
        // Each gift becomes id=name, so gifts 11 and 12 give "GetGiftSuccess 11=Starter 12=Gold",
        // and an empty list gives just "GetGiftSuccess".
        for (GiftPackageBean gift : list) values.add(gift.getId() + "=" + gift.getName());
        call(values.toArray());
    }
}
