/*
 * Pairs a user name with its password as one account remembered on this device; AccountDBDao reads
 * both getters to store it as a row.
 */
package quatavo.kyzh.com.bean;

/**
 * 本机登录过的帐号
 */
public class AccountNumber {
    private String userName;
    private String password;

    public AccountNumber(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
