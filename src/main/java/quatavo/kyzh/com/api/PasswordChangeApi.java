/*
 * Changes the signed-in user's password. changePassword posts the session id, the old password and
 * the new password twice, and the callback maps the reply onto Bjkyzh_ChangePassWordCallBack. Code
 * "1" calls ChangeSuccess and code "0" calls ChangeError, each with the server message. A network
 * failure calls ChangeError with the exception text. No toast is shown, so all feedback goes
 * through the callback.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.callback.Bjkyzh_ChangePassWordCallBack;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.util.JsonUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class PasswordChangeApi {
    /**
     * No local check is made that passwd equals rePasswd; both values are forwarded as given.
     */
    public static void changePassword(final Activity activity, String sessionid, String oldPasswd, String passwd, String rePasswd, final Bjkyzh_ChangePassWordCallBack callBack){
        OkHttpUtils.post().url(UrlConstants.editPasswdUrl)
                .addParams("sessionid",sessionid)
                .addParams("old_passwd",oldPasswd)
                .addParams("passwd",passwd)
                .addParams("re_passwd",rePasswd)
                .build().execute(new StringCallback() {

            private void handleResponse(String response, int id) {
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                // A code other than 0 or 1 reaches neither callback method.
                if ("0".equals(kyzh_code)){
                    String kyzh_message = (String) stringObjectMap.get("message");
                    callBack.ChangeError(kyzh_message);
                }else if ("1".equals(kyzh_code)){
                    String kyzh_message = (String) stringObjectMap.get("message");
                    callBack.ChangeSuccess(kyzh_message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.ChangeError(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }
        });
    }
}
