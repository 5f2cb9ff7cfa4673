/*
 * Holds the server base address and rebuilds the request addresses from it. setBaseUrl stores the
 * new base and then calls updateUrls, which reassigns the UrlConstants URL fields by appending
 * fixed paths and query strings to that base. The request classes read those fields each time they
 * build a request, so a change of base takes effect on the next request. The preference key fields
 * are reset to fixed names on every update. getBaseUrl returns null until setBaseUrl has been
 * called.
 */
package quatavo.kyzh.com.config;

/**
 * 说明：保存当前使用的baseUrl，
 * 切换域名时记录当前使用的域名，并以此更新其他的Url
 *
 */

public class BaseUrlHolder {
    /**
     * Read by UrlConstants.qqIndexUrl through getBaseUrl when UrlConstants is initialized.
     */
    private static String currentBaseUrl = null;
    /**
     * 获取当前的baseUrl
     */
    public static String getBaseUrl() {
        return currentBaseUrl;
    }


    /**
     * 设置新的baseUrl，并更新其他的Url
     * @param baseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        // The base is stored before updateUrls runs. If that update is what first loads
        // UrlConstants, its static initializer already sees the new value through getBaseUrl.
        currentBaseUrl = baseUrl;
        updateUrls(baseUrl);

    }

    /**
     * Each field is plain concatenation: a base B gives roleUrl B + "/?ct=role". A base that ends
     * in a slash therefore produces a doubled slash, and a null base produces strings that begin
     * with "null". Because this method is package-private, same-package code can call it without
     * changing currentBaseUrl.
     */
    static void updateUrls(String baseUrl) {
        UrlConstants.qqIndexUrl = baseUrl + "/?ct=index&ac=qq";//qq接口
        UrlConstants.roleUrl = baseUrl + "/?ct=role";//获取角色接口
        UrlConstants.xiaohaoUrl = baseUrl + "/?ct=xiaohao";//小号列表接口
        UrlConstants.xhLoginUrl = baseUrl + "/?ct=login&ac=xh_login";//验证登录接口
        UrlConstants.xiaohaoAddUrl = baseUrl + "/?ct=xiaohao&ac=add";//小号添加
        UrlConstants.regUrl = baseUrl + "/?ct=reg";//注册获取参数接口
        UrlConstants.agreementUrl = baseUrl + "/agreement.html";//获取用户协议
        UrlConstants.regSendSmsUrl = baseUrl + "/?ct=reg&ac=sendsms";//注册获取验证码
        UrlConstants.emailCodeUrl = baseUrl + "/?ct=reg&ac=email_code";//邮箱注册获取验证码
        UrlConstants.editPasswdUrl = baseUrl + "/?ct=account&ac=edit_passwd&do=1";//修改密码
        // These addresses end in sessionid= with no value. The shown callers send the session id
        // as a form field instead.
        UrlConstants.payWithSessionUrl = baseUrl + "/?ct=account&ac=pay&sessionid=";//支付（带sessionid）
        UrlConstants.coinWithSessionUrl = baseUrl + "/?ct=account&ac=coin&sessionid=";//币支付（带sessionid）
        UrlConstants.editAccountWithSessionUrl = baseUrl + "/?ct=account&ac=edit_account&do=1&sessionid=";//绑定账号（用户名+密码）
        UrlConstants.repwdCodeUrl = baseUrl + "/?ct=repwd&ac=code";//重置密码获取验证码
        UrlConstants.repwdUrl = baseUrl + "/?ct=repwd";//重置密码
        UrlConstants.editHeadUrl = baseUrl + "/?ct=account&ac=edit_head&do=1";//编辑个人中心
        UrlConstants.bindPhoneUrl = baseUrl + "/?ct=account&ac=bind_phone";//绑定手机号码
        UrlConstants.accountSendSmsUrl = baseUrl + "/?ct=account&ac=sendsms";//绑定获取验证码
        UrlConstants.accountLbWithSessionUrl = baseUrl + "/?ct=account&ac=lb&sessionid=";//获取礼包列表
        UrlConstants.xiaohaoLoginUrl = baseUrl + "/?ct=login&xiaohao=1";//帐号登录
        UrlConstants.regPhoneUrl = baseUrl + "/?ct=reg&ac=phone";//手机号注册
        UrlConstants.regEmailUrl = baseUrl + "/?ct=reg&ac=email";//邮箱注册
        UrlConstants.getLbUrl = baseUrl + "/?ct=account&ac=get_lb";//获取礼包
        UrlConstants.accountPayUrl = baseUrl + "/?ct=account&ac=pay";//账号支付接口
        UrlConstants.shiwanRegUrl = baseUrl + "/?ct=reg&ac=shiwan";//试玩注册
        UrlConstants.editUUrl = baseUrl + "/?ct=account&ac=edit_u";
        UrlConstants.yanzhengPwdUrl = baseUrl + "/?ct=account&ac=yanzheng_pwd";//验证原密码
        // Builds the same address as accountSendSmsUrl.
        UrlConstants.accountSendSmsAltUrl = baseUrl + "/?ct=account&ac=sendsms";//切换帐号验证码
        UrlConstants.huanbangUrl = baseUrl + "/?ct=account&ac=huanbang";//换绑手机号码
        UrlConstants.huanbangAltUrl = baseUrl + "/?ct=account&ac=huanbang";
        UrlConstants.regPhoneParamUrl = baseUrl + "/?ct=reg&phone=";
        UrlConstants.shiwanDoUrl = baseUrl + "/?ct=reg&ac=shiwan&do=1";//试玩注册完成
        UrlConstants.regSendSmsPhoneUrl = baseUrl + "/?ct=reg&ac=sendsms&phone=";//发送手机验证码
        UrlConstants.repwdCodeParamUrl = baseUrl + "/?ct=repwd&ac=code&";//重置密码获取code
        // The key names are reset to constants. usernameKey, loginUrl and platformName are never
        // assigned here, so they keep their initial values.
        UrlConstants.sessionIdKey = "sessionid";
        UrlConstants.uidKey = "uid";
        UrlConstants.appIdKey = "appid";
        UrlConstants.authorKey = "author";
        UrlConstants.accountUidUrl = baseUrl + "/?ct=account&uid=";//getUserContent
        UrlConstants.coinPayUrl = baseUrl + "/?ct=coinpay";//coinPay
        UrlConstants.payAppIdUrl = baseUrl + "/?ct=pay&appid=";//pay
        UrlConstants.repwdPageUrl = baseUrl + "/?ct=repwd";//forget password
        UrlConstants.regQqUrl = baseUrl + "/?ct=reg&ac=qq";
        UrlConstants.regWeixinUrl = baseUrl + "/?ct=reg&ac=weixin";
    }

}
