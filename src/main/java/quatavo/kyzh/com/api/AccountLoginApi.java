/*
 * Logs a user in with a username and password. loginWithAccount posts the app id, the credentials,
 * a timestamp and a signature to the account-login URL, and the anonymous StringCallback passes
 * the reply to handleResponse. On code "1" it saves the credentials in the local account database,
 * stores the returned uid and username in default SharedPreferences, and reports success to the
 * listener. On codes 0, 2, 3 or 4 it shows the server's data text and reports an error. A network
 * failure also reaches the listener's Error method.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.bean.AccountNumber;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.db.AccountDBDao;
import quatavo.kyzh.com.listener.Bjkyzh_AccountInitializationListener;
import quatavo.kyzh.com.util.JsonUtil;
import quatavo.kyzh.com.util.ToastUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class AccountLoginApi {
    /**
     * Shared by all calls, but each loginWithAccount assigns it before sending the request, so it
     * is set by the time the reply is handled.
     */
    private static SharedPreferences prefs;
    public static void loginWithAccount(final Context context, String appId, final String userName, final String password, Long time, String sign, final Bjkyzh_AccountInitializationListener listener){
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        OkHttpUtils.post().url(UrlConstants.xiaohaoLoginUrl)//帐号登录
                .addParams("appid",appId) //游戏ID
                .addParams("user_name",userName) //用户
                .addParams("password",password) //密码
                .addParams("time",String.valueOf(time))//时间
                .addParams("sign",sign)//签名
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows a fixed toast, then forwards the exception message to the listener.
                ToastUtil.showShort(context,"\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
                listener.Error(e.getMessage());
            }

            private void handleResponse(String response, int id) {
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                Log.e("\u767b\u5f55\u6253\u5370",response);
                // Both fields are cast to String. On success, data holds JSON that is parsed again
                // below. On failure, it holds the text that is shown to the user.
                String kyzh_code = (String) stringObjectMap.get("code");
                String kyzh_data = (String) stringObjectMap.get("data");
                AccountDBDao dao = new AccountDBDao(context);
                // The database is opened for every parsed reply, but it is written only on the
                // success branch.
                dao.openDataBase();
                // A code other than 1, 0, 2, 3 or 4 falls through both branches, so neither a
                // toast nor the listener fires.
                if ("1".equals(kyzh_code)){
                    dao.insertOneData(new AccountNumber(userName, password));
                    Map<String, Object> map = JsonUtil.parseJsonObject(kyzh_data);
                    String uid = (String) map.get("uid");
                    String kyzh_userName = (String) map.get("username");
                    SharedPreferences.Editor edit = prefs.edit();
                    // The keys are removed and then put in the same editor, so only the new uid
                    // and username are kept. commit writes synchronously, so both values are
                    // stored before Success runs.
                    edit.remove(UrlConstants.uidKey);
                    edit.remove(UrlConstants.usernameKey);
                    edit.putString(UrlConstants.uidKey,uid);
                    edit.putString(UrlConstants.usernameKey,kyzh_userName);
                    edit.commit();
                    //登录成功,callback
                    listener.Success(uid,kyzh_userName);
                }else if ("0".equals(kyzh_code)||"2".equals(kyzh_code)||"3".equals(kyzh_code)||"4".equals(kyzh_code)){
                    ToastUtil.showShort(context,kyzh_data);
                    listener.Error(kyzh_data);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                // Casts the callback's value to String before handleResponse parses it.
                handleResponse((String) response,id);
            }
        });
    }
}
