/*
 * Remembers accounts logged in on this device in the SQLite database account.db, one row per user
 * name. Each method opens the database and closes it when its try block ends, so no connection is
 * held between calls. openDataBase creates the table and must have run once before the first
 * insert, or the REPLACE fails on a missing table.
 */
package quatavo.kyzh.com.db;

import quatavo.kyzh.com.bean.AccountNumber;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 本机登录过的帐号，每个用户名一行
 */
public class AccountDBDao {
    public static final String DB_NAME = "account.db";
    private final Context context;

    public AccountDBDao(Context context) {
        this.context = context;
    }

    /**
     * 打开数据库，没有帐号表时创建
     */
    public void openDataBase() {
        try (SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS account (user_name TEXT PRIMARY KEY, password TEXT)");
        }
    }

    public void insertOneData(AccountNumber accountNumber) {
        try (SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null)) {
            // REPLACE first deletes any row with the same user_name primary key, so logging the
            // same name in twice keeps one row holding the newest password; a null user name would
            // not match an existing row and would add another.
            db.execSQL("REPLACE INTO account (user_name, password) VALUES (?, ?)",
                    new Object[]{accountNumber.getUserName(), accountNumber.getPassword()});
        }
    }
}
