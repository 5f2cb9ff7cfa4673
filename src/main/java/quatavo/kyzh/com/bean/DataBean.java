/*
 * Read-only holder of a user's uid, user_name and phone; the private fields have no setters, so
 * only reflection, such as Gson, can fill them.
 */
package quatavo.kyzh.com.bean;

/**
 * 用户信息（data）
 */
public class DataBean {
    private String uid;
    private String user_name;
    private String phone;

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }
}
