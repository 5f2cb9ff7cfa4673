/*
 * Requests verification codes for registration, by SMS or by email. Each method posts one field to
 * its URL and reads code and success from the reply. It then passes the success text to getSuccess
 * or getError on the same callback interface. The two methods treat different codes as failures:
 * SMS uses 0, 2, 3 and 4, while email uses only 2 and 3. Any other code is ignored. A network
 * failure shows a toast and does not reach the callback.
 */
package quatavo.kyzh.com.api;

import quatavo.kyzh.com.callback.Bjkyzh_GetPhoneCodeCallBack;
import quatavo.kyzh.com.config.UrlConstants;
import quatavo.kyzh.com.util.JsonUtil;
import quatavo.kyzh.com.util.ToastUtil;

import android.app.Activity;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class PhoneCodeApi {
    /**
     * The phone number is sent exactly as the caller passes it, with no local format check.
     */
    public static void sendPhoneCode(final Activity activity, String phone, final Bjkyzh_GetPhoneCodeCallBack phoneCodeCallBack){
        OkHttpUtils.post().url(UrlConstants.regSendSmsUrl)//注册获取验证码url
                .addParams("phone",phone) //phone用户输入的手机号码
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(activity,"\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff01");
            }

            private void handleResponse(String response, int id) {
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                // Code 1 is success and codes 0, 2, 3 and 4 are failures. Any other code, such as
                // 5, calls neither callback method.
                if ("1".equals(kyzh_code)){
                    //发送成功
                    String kyzh_success = (String) stringObjectMap.get("success");
                    phoneCodeCallBack.getSuccess(kyzh_success);
                }else if ("0".equals(kyzh_code)||"2".equals(kyzh_code)||"3".equals(kyzh_code)||"4".equals(kyzh_code)){
                    //发送失败
                    String kyzh_success = (String) stringObjectMap.get("success");
                    phoneCodeCallBack.getError(kyzh_success);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }
        });
    }

    /**
     * Uses the same callback type as sendPhoneCode, so callers handle email and SMS results in the
     * same way.
     */
    public static void sendEmailCode(final Activity activity, String email, final Bjkyzh_GetPhoneCodeCallBack callBack){
        // Logs the email and the target URL at error level before the request is sent.
        Log.e("\u6709\u6ca1\u6709\u503c\uff1f",email);
        Log.e("\u5730\u5740\uff1a==",UrlConstants.emailCodeUrl);
        OkHttpUtils.post().url(UrlConstants.emailCodeUrl) //email code Url
                .addParams("email",email)//email
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(activity,"\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff01");
            }

            private void handleResponse(String response, int id) {
                Log.e("\u90ae\u7bb1\u9a8c\u8bc1\u7801",response);
                Map<String, Object> stringObjectMap = JsonUtil.parseJsonObject(response);
                String kyzh_code = (String) stringObjectMap.get("code");
                // Only codes 2 and 3 count as failures here. Codes 0 and 4, which sendPhoneCode
                // reports as errors, call nothing in this method.
                if ("1".equals(kyzh_code)){
                    //发送成功
                    String kyzh_success = (String) stringObjectMap.get("success");
                    callBack.getSuccess(kyzh_success);
                }else if ("2".equals(kyzh_code) || "3".equals(kyzh_code)){
                    //发送失败
                    String kyzh_success = (String) stringObjectMap.get("success");
                    callBack.getError(kyzh_success);

                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response,id);
            }
        });
    }

}
