/*
 * Runs each SDK job once against a local PlatformServer and prints each answer, toast, stored
 * account row and preference. The order carries data forward: the code the server sent is read
 * back for register, account login stores the uid in default SharedPreferences for the login that
 * follows, and that login stores the session id that user info, gift list, gift claim and password
 * change need. A separate Game is installed as the SDK-wide login listener, so its printed lines
 * show that listener hears the login too.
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
import quatavo.kyzh.com.core.Bjkyzh_InitSdk;
import quatavo.kyzh.com.db.AccountDBDao;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * The game's part, every job once in a game's order, against the platform server stand-in:
 * mvn -B -ntp test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    @Test
    public void run() throws Exception {
        PlatformServer server = new PlatformServer();
        // Gifts 11 and 12 for app id 7, the appid used throughout, so the list shows both and the
        // claim of 12 finds it.
        server.addGift("7", "11", "Starter pack");
        server.addGift("7", "12", "Gold pack");
        // Points every SDK URL at the local server; it must come before any SDK call.
        BaseUrlHolder.setBaseUrl(server.baseUrl());
        Bjkyzh_InitSdk.AUTHOR = "studio";
        Bjkyzh_InitSdk.getInstance().setmLoginListener(new Game("SDK-wide login listener"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Game game = new Game("game");
        String phone = "13800138000";

        game.answer(() -> PhoneCodeApi.sendPhoneCode(activity, phone, game));
        // secret1 is the password for the account login and later the old password in the change.
        game.answer(() -> RegisterApi.register(activity, phone, "secret1", "0", "7", "", server.codeSentTo(phone), game));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Current Unix time in seconds as the time argument.
        game.answer(() -> AccountLoginApi.loginWithAccount(activity, "7", phone, "secret1", System.currentTimeMillis() / 1000, "sign", game));
        // Prints the row the account login stored in account.db.
        try (SQLiteDatabase db = activity.openOrCreateDatabase(AccountDBDao.DB_NAME, 0, null);
             Cursor row = db.rawQuery("SELECT user_name, password FROM account", null)) {
            while (row.moveToNext()) System.out.println("account row: " + row.getString(0) + " / " + row.getString(1));
        }
        // The account login stored this uid by the time its callback came.
        String uid = prefs.getString("uid", null);
        game.answer(() -> LoginApi.login(activity, uid, "7", "sign", game));
        // Stored by the login just above, which needs the uid from the account login.
        String sessionid = prefs.getString("sessionid", null);
        System.out.println("preferences: uid=" + uid + " username=" + prefs.getString("username", null) + " sessionid=" + sessionid);
        game.answer(() -> UserContentApi.getUserContent(activity, uid, sessionid, game));
        game.answer(() -> GiftListApi.getGiftList(activity, sessionid, "7", game));
        game.answer(() -> GiftPackageApi.getGiftPackage(activity, sessionid, "7", "12", game));
        // The new password is passed twice, as new value and as its confirmation.
        game.answer(() -> PasswordChangeApi.changePassword(activity, sessionid, "secret1", "secret2", "secret2", game));
        game.answer(() -> PhoneCodeApi.sendEmailCode(activity, "player@mail.test", game));
        // Stops the HTTP server so its port is freed.
        server.stop();
    }
}
