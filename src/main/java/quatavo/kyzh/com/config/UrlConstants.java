/*
 * A central table of request addresses and SharedPreferences key names, read by the request
 * classes. Apart from the package-private baseUrl, every field is public, static and non-final, so
 * BaseUrlHolder.updateUrls can overwrite the URL fields at runtime. Most URL initializers
 * concatenate baseUrl, which is still null while they run. Those URLs therefore begin with "null"
 * until setBaseUrl rewrites them, so setBaseUrl must run before any request is sent.
 */
package quatavo.kyzh.com.config;

public class UrlConstants {

    /**
     * 基础地址
     */
    static String baseUrl;
   /**
    * A complete fixed address that updateUrls does not rebuild; platformName below is likewise
    * never changed by it.
    */
   public static String loginUrl = "https://db.platform.example/api/login.php";//登陆接口
    public static String platformName = "demoplatform";//平台账号（标识是哪个平台）

    /**
     * This one starts from BaseUrlHolder.getBaseUrl rather than baseUrl. It is therefore already
     * correct if setBaseUrl ran before this class first loaded.
     */
    public static String qqIndexUrl = BaseUrlHolder.getBaseUrl() + "/?ct=index&ac=qq";//qq接口

    public static String roleUrl =  baseUrl + "/?ct=role";//获取角色接口

    public static String xiaohaoUrl = baseUrl+ "/?ct=xiaohao";//小号列表接口

    public static String xhLoginUrl = baseUrl+ "/?ct=login&ac=xh_login";//验证登录接口

    public static String xiaohaoAddUrl =  baseUrl + "/?ct=xiaohao&ac=add";//小号添加

    public static String regUrl = baseUrl + "/?ct=reg";//注册获取参数接口

    public static String agreementUrl = baseUrl + "/agreement.html";//获取用户协议

    public static String regSendSmsUrl =  baseUrl + "/?ct=reg&ac=sendsms";//注册获取验证码

    public static String emailCodeUrl =  baseUrl + "/?ct=reg&ac=email_code";//邮箱注册获取验证码

    public static String editPasswdUrl = baseUrl + "/?ct=account&ac=edit_passwd&do=1";//修改密码

    /**
     * Several addresses end in a key followed by = with no value (sessionid=, phone=, uid=,
     * appid=). Anything concatenated onto them becomes that parameter's value.
     */
    public static String payWithSessionUrl = baseUrl + "/?ct=account&ac=pay&sessionid=";//支付（带sessionid）

    public static String coinWithSessionUrl = baseUrl + "/?ct=account&ac=coin&sessionid=";//币支付（带sessionid）

    public static String editAccountWithSessionUrl = baseUrl + "/?ct=account&ac=edit_account&do=1&sessionid=";//绑定账号（用户名+密码）

    public static String repwdCodeUrl = baseUrl + "/?ct=repwd&ac=code";//重置密码获取验证码

    public static String repwdUrl = baseUrl + "/?ct=repwd";//重置密码

    public static String editHeadUrl = baseUrl + "/?ct=account&ac=edit_head&do=1";//编辑个人中心

    public static String bindPhoneUrl = baseUrl + "/?ct=account&ac=bind_phone";//绑定手机号码

    public static String accountSendSmsUrl = baseUrl + "/?ct=account&ac=sendsms";//绑定获取验证码

    public static String accountLbWithSessionUrl = baseUrl + "/?ct=account&ac=lb&sessionid=";//获取礼包列表

    public static String xiaohaoLoginUrl = baseUrl + "/?ct=login&xiaohao=1";//帐号登录

    public static String regPhoneUrl = baseUrl + "/?ct=reg&ac=phone";//手机号注册

    public static String regEmailUrl = baseUrl + "/?ct=reg&ac=email";//邮箱注册

    public static String getLbUrl = baseUrl + "/?ct=account&ac=get_lb";//获取礼包

    public static String accountPayUrl = baseUrl + "/?ct=account&ac=pay";//账号支付接口

    public static String shiwanRegUrl = baseUrl + "/?ct=reg&ac=shiwan";//试玩注册

    public static String editUUrl = baseUrl + "/?ct=account&ac=edit_u";

    public static String yanzhengPwdUrl = baseUrl + "/?ct=account&ac=yanzheng_pwd";//验证原密码

    /**
     * Holds the same address as accountSendSmsUrl, and updateUrls keeps the two equal.
     */
    public static String accountSendSmsAltUrl =  baseUrl + "/?ct=account&ac=sendsms";//切换帐号验证码

    public static String huanbangUrl =baseUrl + "/?ct=account&ac=huanbang";//换绑手机号码

    public static String huanbangAltUrl = baseUrl + "/?ct=account&ac=huanbang";

    public static String regPhoneParamUrl =  baseUrl + "/?ct=reg&phone=";

    public static String shiwanDoUrl = baseUrl + "/?ct=reg&ac=shiwan&do=1";

    public static String regSendSmsPhoneUrl =baseUrl + "/?ct=reg&ac=sendsms&phone=";

    public static String repwdCodeParamUrl =  baseUrl + "/?ct=repwd&ac=code&";

    /**
     * These fields are key names, not URLs: LoginApi stores the session id under sessionIdKey, and
     * AccountLoginApi stores the uid under uidKey.
     */
    public static String sessionIdKey = "sessionid";

    public static String uidKey = "uid";

    public static String appIdKey ="appid";

    public static String authorKey = "author";

    /**
     * This is the only key that updateUrls leaves alone. AccountLoginApi stores the returned
     * username under it.
     */
    public static String usernameKey = "username";

    public static String accountUidUrl = baseUrl + "/?ct=account&uid=";

    public static String coinPayUrl = baseUrl + "/?ct=coinpay";

    public static String payAppIdUrl = baseUrl + "/?ct=pay&appid=";

    public static String repwdPageUrl =baseUrl + "/?ct=repwd";

    public static String regQqUrl = baseUrl + "/?ct=reg&ac=qq";

    public static String regWeixinUrl = baseUrl + "/?ct=reg&ac=weixin";
}
