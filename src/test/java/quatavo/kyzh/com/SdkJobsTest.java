/*
 * Tests each SDK job and its error paths against a fresh PlatformServer per test, which setUp
 * points the SDK at and tearDown stops. Helpers keep the order the server needs: a sent code
 * before register, a registered account before account login, and the stored uid before the login
 * that yields a session id. Checks read the lines recorded by game, which gets per-call answers,
 * and by sdk, the SDK-wide login listener, plus the latest toast, SharedPreferences and rows of
 * account.db.
 */
package quatavo.kyzh.com;

import quatavo.kyzh.com.api.AccountLoginApi;
import quatavo.kyzh.com.api.GiftListApi;
import quatavo.kyzh.com.api.GiftPackageApi;
import quatavo.kyzh.com.api.LoginApi;
import quatavo.kyzh.com.api.PasswordChangeApi;
import quatavo.kyzh.com.api.PhoneCodeApi;
import quatavo.kyzh.com.api.RegisterApi;
import quatavo.kyzh.com.api.UserContentApi;
import quatavo.kyzh.com.config.BaseUrlHolder;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.core.Bjkyzh_InitSdk;
import quatavo.kyzh.com.db.AccountDBDao;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies the Activity, SharedPreferences, SQLite and main looper the SDK needs.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private static final String PHONE = "13800138000";
    private static final String APPID = "7";
    private final Game game = new Game("game");
    /**
     * Installed in setUp as the SDK-wide login listener, separate from game.
     */
    private final Game sdk = new Game("sdk");
    private PlatformServer server;
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        BaseUrlHolder.setBaseUrl(server.baseUrl());
        Bjkyzh_InitSdk.AUTHOR = "studio";
        // A fresh listener each test, so sdk.calls.get(0) is that test's first login answer.
        Bjkyzh_InitSdk.getInstance().setmLoginListener(sdk);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends a code, then registers with the code the server recorded; returns the register
     * callback line.
     */
    private String register(String password) {
        game.answer(() -> PhoneCodeApi.sendPhoneCode(activity, PHONE, game));
        return game.answer(() -> RegisterApi.register(activity, PHONE, password, "0", APPID, "", server.codeSentTo(PHONE), game));
    }

    private String accountLogin(String password) {
        // Time argument 1 and the fixed sign text.
        return game.answer(() -> AccountLoginApi.loginWithAccount(activity, APPID, PHONE, password, 1L, "sign", game));
    }

    /** Registers, logs in and logs the small account in; gives the session id. */
    private String session() {
        // Each step needs the one before: an account to log in, then its stored uid for the login
        // that yields a session id.
        register("pw1");
        accountLogin("pw1");
        game.answer(() -> LoginApi.login(activity, prefs.getString("uid", null), APPID, "sign", game));
        return prefs.getString("sessionid", null);
    }

    private String toast() {
        // Polls until any toast exists, so a test resets ShadowToast before an action whose toast
        // it checks.
        Game.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private int accountRows(String userName) {
        try (SQLiteDatabase db = activity.openOrCreateDatabase(AccountDBDao.DB_NAME, 0, null);
             Cursor c = db.rawQuery("SELECT password FROM account WHERE user_name = ?", new String[]{userName})) {
            // 0 or 1, since user_name is the table's primary key.
            return c.getCount();
        }
    }

    @Test
    public void setBaseUrlRebuildsEveryUrl() {
        // Setting the base URL must also update the static URLs that UrlConstants exposes.
        BaseUrlHolder.setBaseUrl("http://sdk.test");
        assertEquals("http://sdk.test", BaseUrlHolder.getBaseUrl());
        assertEquals("http://sdk.test/?ct=login&xiaohao=1", UrlConstants.xiaohaoLoginUrl);
        assertEquals("http://sdk.test/?ct=account&ac=get_lb", UrlConstants.getLbUrl);
    }

    @Test
    public void accountLoginRemembersTheAccount() {
        register("pw1");
        // The uid is the second word of "Success <uid> <phone>".
        String uid = accountLogin("pw1").split(" ")[1];
        assertEquals("Success " + uid + " " + PHONE, game.calls.get(game.calls.size() - 1));
        assertEquals(uid, prefs.getString("uid", null));
        assertEquals(PHONE, prefs.getString("username", null));
        // The account login stored exactly one row for the phone.
        assertEquals(1, accountRows(PHONE));
    }

    @Test
    public void smallAccountLoginTellsBothListeners() {
        String sessionid = session();
        String expected = "setLoginSuccess " + prefs.getString("uid", null) + " " + sessionid + " studio";
        // Only checks that a non-trivial id was issued.
        assertTrue(sessionid.length() > 8);
        assertEquals(expected, game.calls.get(game.calls.size() - 1));
        // The SDK-wide listener got the same line, as its first call.
        assertEquals(expected, sdk.calls.get(0));
    }

    @Test
    public void phoneCodeIsSent() {
        assertEquals("getSuccess code sent", game.answer(() -> PhoneCodeApi.sendPhoneCode(activity, PHONE, game)));
        // The code the server recorded is six digits.
        assertTrue(server.codeSentTo(PHONE).matches("\\d{6}"));
    }

    @Test
    public void emailCodeIsSent() {
        assertEquals("getSuccess code sent", game.answer(() -> PhoneCodeApi.sendEmailCode(activity, "a@b.test", game)));
    }

    @Test
    public void registrationGivesUserNameAndPassword() {
        assertEquals("registerSuccess " + PHONE + " pw1", register("pw1"));
        // Registration also shows the server's message as a toast.
        assertEquals("registered", toast());
    }

    @Test
    public void passwordChangeSucceeds() {
        String sessionid = session();
        assertEquals("ChangeSuccess password changed",
                game.answer(() -> PasswordChangeApi.changePassword(activity, sessionid, "pw1", "pw2", "pw2", game)));
    }

    @Test
    public void userInfoCarriesDataAndVip() {
        String sessionid = session();
        String uid = prefs.getString("uid", null);
        // A new account has VIP level 0 named VIP0 and its phone as user name.
        assertEquals("MyUserContentSuccess " + uid + " " + PHONE + " " + PHONE + " 0 VIP0",
                game.answer(() -> UserContentApi.getUserContent(activity, uid, sessionid, game)));
        ShadowToast.reset();
        // An unknown session id gives no callback, only a toast with the server's reply text.
        UserContentApi.getUserContent(activity, uid, "expired", game);
        assertEquals("unknown request", toast());
    }

    @Test
    public void giftListHoldsTheAppsGifts() {
        server.addGift(APPID, "11", "Starter");
        server.addGift(APPID, "12", "Gold");
        // A gift of another app must not show in app 7's list.
        server.addGift("8", "13", "Other");
        String sessionid = session();
        assertEquals("GetGiftSuccess 11=Starter 12=Gold", game.answer(() -> GiftListApi.getGiftList(activity, sessionid, APPID, game)));
    }

    @Test
    public void giftClaimGivesTheSameCardTwice() {
        server.addGift(APPID, "11", "Starter");
        String sessionid = session();
        String card = game.answer(() -> GiftPackageApi.getGiftPackage(activity, sessionid, APPID, "11", game));
        // The card number is twelve digits.
        assertTrue(card.matches("getGetGiftPackageSuccess \\d{12}"));
        // Claiming the same gift again returns the same card.
        assertEquals(card, game.answer(() -> GiftPackageApi.getGiftPackage(activity, sessionid, APPID, "11", game)));
        ShadowToast.reset();
        // Gift 99 does not exist: a toast comes, no callback.
        GiftPackageApi.getGiftPackage(activity, sessionid, APPID, "99", game);
        assertEquals("unknown gift", toast());
        // The last recorded line is still the earlier card, so the failed claim added no callback.
        assertEquals(card, game.calls.get(game.calls.size() - 1));
    }

    // error paths

    @Test
    public void wrongPasswordToastsTheReasonAndRemembersNothing() {
        register("pw1");
        AccountLoginApi.loginWithAccount(activity, APPID, PHONE, "bad", 1L, "sign", game);
        // Clears the register toast before the login answer is handled: that answer runs as a
        // main-looper task, which only toast() idles.
        ShadowToast.reset();
        assertEquals("wrong password", toast());
        assertEquals("Error wrong password", game.calls.get(game.calls.size() - 1));
        // A failed login stores no account row.
        assertEquals(0, accountRows(PHONE));
    }

    @Test
    public void unreachableServerToastsAndCallsError() {
        // Stopping first makes the connection fail, so the request's failure path runs.
        server.stop();
        String error = game.answer(() -> AccountLoginApi.loginWithAccount(activity, APPID, PHONE, "pw1", 1L, "sign", game));
        assertTrue(error.startsWith("Error "));
        // The server is down, so this toast text comes from the SDK itself.
        assertEquals("\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", toast());
    }

    @Test
    public void unknownSmallAccountTellsBothListeners() {
        // Unknown uid 404 is refused, and the game's listener hears setLoginError.
        assertEquals("setLoginError unknown uid", game.answer(() -> LoginApi.login(activity, "404", APPID, "sign", game)));
        // The SDK-wide listener also got it, as its first call.
        assertEquals("setLoginError unknown uid", sdk.calls.get(0));
    }

    @Test
    public void badCodesAndAddressesAreRefused() {
        game.answer(() -> PhoneCodeApi.sendPhoneCode(activity, PHONE, game));
        ShadowToast.reset();
        // A wrong code gives only a toast, no callback.
        RegisterApi.register(activity, PHONE, "pw1", "0", APPID, "", "wrong", game);
        assertEquals("wrong code or empty password", toast());
        // An empty address is refused by the server and reaches the callback's error method.
        assertEquals("getError e-mail address must hold an @", game.answer(() -> PhoneCodeApi.sendEmailCode(activity, "", game)));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        String sessionid = session();
        // A wrong old password is refused through ChangeError with the server's reason.
        assertEquals("ChangeError old password is wrong",
                game.answer(() -> PasswordChangeApi.changePassword(activity, sessionid, "bad", "pw2", "pw2", game)));
    }
}
