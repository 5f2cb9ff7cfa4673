/*
 * Logs in with a sub-account id. login posts small_uid, the app id and a signature, and
 * handleResponse reports the result to two listeners: the one passed in and the global login
 * listener held by the Bjkyzh_InitSdk singleton. On code "1" it parses the data field for the
 * session id and uid, stores the session id in default SharedPreferences, and notifies both
 * listeners with Bjkyzh_InitSdk.AUTHOR. On code "0" both listeners receive the server message. A
 * network error only shows a toast.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.core.Bjkyzh_InitSdk;
import quatavo.kyzh.com.listener.SetLoginListener;
import quatavo.kyzh.com.util.JsonUtil;
import quatavo.kyzh.com.util.ToastUtil;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 小号登录接口
 */
public class LoginApi {
    /**
     * Assigned on every login call before the request is sent, so the reply handler finds it set.
     */
    private static SharedPreferences prefs;
    public static void login(final Activity activity, String small_uid, String appid, String sign, final SetLoginListener listener){
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        OkHttpUtils.post().url(UrlConstants.xhLoginUrl)
                .addParams("small_uid",small_uid) //小号id
                .addParams("appid",appid) //游戏id
                .addParams("sign",sign)//签名
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(activity,"\u8054\u7f51\u5931\u8d25");
            }

            private void handleResponse(String response, int id) {
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                // A code other than 0 or 1 notifies neither listener.
                if ("0".equals(kyzh_code)){
                    //login 失败
                    String kyzh_message = (String) stringObjectMap.get("message");
                    listener.setLoginError(kyzh_message);
                    // The global listener is fetched from the singleton when the reply arrives, so
                    // it must already be set on Bjkyzh_InitSdk by then.
                    Bjkyzh_InitSdk.getInstance().getmLoginListener().setLoginError(kyzh_message);

                }else if ("1".equals(kyzh_code)){
                    Map<String, Object> objectMap = JsonUtil.parseJsonObject((String) stringObjectMap.get("data"));
                    String kyzh_sessionid = (String) objectMap.get("sessionid");
                    String kyzh_uid = (String) objectMap.get("uid");
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.remove(UrlConstants.sessionIdKey);
                    edit.putString(UrlConstants.sessionIdKey, kyzh_sessionid);
                    // commit stores the session id synchronously, so both listeners that follow
                    // can read the new value from preferences.
                    edit.commit();
                    // On success the global listener is notified first; the error branch notifies
                    // the passed listener first.
                    Bjkyzh_InitSdk.getInstance().getmLoginListener().setLoginSuccess(kyzh_uid,kyzh_sessionid,Bjkyzh_InitSdk.AUTHOR);
                    listener.setLoginSuccess(kyzh_uid,kyzh_sessionid,Bjkyzh_InitSdk.AUTHOR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }
        });
    }
}
