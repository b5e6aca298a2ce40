/*
 * Stores AccountDB objects in one SQLite table through Android's SQLiteOpenHelper, which runs
 * onCreate on first open and onUpgrade when DATABASE_VERSION rises. Each public method opens the
 * database itself, maps between AccountDB fields and columns, and runs a single insert, query,
 * update or delete. Rows are matched either by integer id or by account_type_id, and the
 * by-type-id methods act on every matching row. Reads rebuild objects by column position in the
 * order id, description, type id, credential, username.
 */
package com.gallaren.java.accounts.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Name of the database file that SQLiteOpenHelper opens or creates.
     */
    private static final String DATABASE_NAME = "accounts_db";
    private static final String TABLE_ACCOUNTS = "accounts";

    private static final String KEY_ID = "id";
    private static final String KEY_ACC_DESC = "account_description";
    private static final String KEY_ACC_IDENTIFIER = "account_type_id";
    private static final String KEY_ACC_CREDENTIAL = "credential_token";
    private static final String KEY_ACC_USERNAME = "username";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;


    public AccountDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid. Inserts that leave id out
        // therefore get a fresh rowid, and that rowid is what insert returns.
        String CREATE_ACCOUNTS_TABLE = "CREATE TABLE " + TABLE_ACCOUNTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_ACC_DESC + " TEXT,"
                + KEY_ACC_IDENTIFIER + " TEXT,"
                + KEY_ACC_CREDENTIAL + " TEXT,"
                + KEY_ACC_USERNAME + " TEXT"
                + ")";

        db.execSQL(CREATE_ACCOUNTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Existing rows are dropped, not migrated. onCreate then recreates an empty table with the
        // current schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNTS);

        onCreate(db);

    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new account
    public long addAccount(AccountDB account) {
        SQLiteDatabase db = this.getWritableDatabase();

        // id is left out of the values so SQLite assigns it. insert returns the new row id, or -1
        // on failure, and that value is passed back unchanged.
        ContentValues values = new ContentValues();
        values.put(KEY_ACC_DESC, account.getAccountDescription());
        values.put(KEY_ACC_CREDENTIAL, account.getCredentialToken());
        values.put(KEY_ACC_IDENTIFIER, account.getAccountTypeId());
        values.put(KEY_ACC_USERNAME, account.getUsername());

        // Inserting Row
        long id=db.insert(TABLE_ACCOUNTS, null, values);
        db.close(); // Closing database connection

        return id;
    }

    // Getting single account
    public AccountDB getAccount(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Selects by id with a bound argument. Because id is the primary key, at most one row
        // matches.
        Cursor cursor = db.query(TABLE_ACCOUNTS, new String[] { KEY_ID,
                        KEY_ACC_DESC, KEY_ACC_IDENTIFIER,
                        KEY_ACC_CREDENTIAL, KEY_ACC_USERNAME }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Column indexes follow the projection above, and the id text is parsed back to an int.
        AccountDB account = new AccountDB(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4));

        return account;
    }


    // Getting accounts by identifier
    public List<AccountDB> getAccountsByIdentifier(String identifier) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Matches on account_type_id with the identifier bound as an argument, so it is compared
        // as a literal value.
        Cursor cursor = db.query(TABLE_ACCOUNTS, new String[] { KEY_ID,
                        KEY_ACC_DESC, KEY_ACC_IDENTIFIER,
                        KEY_ACC_CREDENTIAL, KEY_ACC_USERNAME }, KEY_ACC_IDENTIFIER + "=?",
                new String[] { identifier }, null, null, null, null);

        // looping through all rows and adding to list
        List<AccountDB> accountsList = new ArrayList<AccountDB>();

        // An empty result leaves moveToFirst false, so the caller gets an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                AccountDB account = new AccountDB();
                account.set_id(Integer.parseInt(cursor.getString(0)));

                account.setAccountDescription(cursor.getString(1));
                account.setAccountTypeId(cursor.getString(2));

                account.setCredentialToken(cursor.getString(3));
                account.setUsername(cursor.getString(4));

                // Adding account to list
                accountsList.add(account);
            } while (cursor.moveToNext());
        }

        return accountsList;
    }

    // Getting All accounts
    public List<AccountDB> getAllAccounts() {
        List<AccountDB> accountsList = new ArrayList<AccountDB>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_ACCOUNTS;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table creation order. That order matches the indexes 0 to 4
        // read below.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AccountDB account = new AccountDB();
                account.set_id(Integer.parseInt(cursor.getString(0)));

                account.setAccountDescription(cursor.getString(1));
                account.setAccountTypeId(cursor.getString(2));

                account.setCredentialToken(cursor.getString(3));
                account.setUsername(cursor.getString(4));

                // Adding account to list
                accountsList.add(account);
            } while (cursor.moveToNext());
        }

        // return account list
        return accountsList;
    }

    // Getting accounts Count
    public int getAccountCount() {
        String countQuery = "SELECT  * FROM " + TABLE_ACCOUNTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The count is the number of rows in a full SELECT cursor, not the result of a COUNT
        // query.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Updating single account
    public int updateAccount(AccountDB account) {
        // All four text columns are written from the object, so a null field overwrites the stored
        // value with NULL. The return value is the number of rows changed, 0 when no row has that
        // id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ACC_DESC, account.getAccountDescription());
        values.put(KEY_ACC_CREDENTIAL, account.getCredentialToken());
        values.put(KEY_ACC_IDENTIFIER, account.getAccountTypeId());
        values.put(KEY_ACC_USERNAME, account.getUsername());

        // updating row
        return db.update(TABLE_ACCOUNTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(account.get_id()) });
    }

    // Updating accounts by identifier
    public int updateAccountByIdentifier(AccountDB account) {
        // Matches on the object's own type id, which is also written back. For example, three rows
        // with type id "x" all receive the same description, credential and username, and 3 is
        // returned.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ACC_DESC, account.getAccountDescription());
        values.put(KEY_ACC_CREDENTIAL, account.getCredentialToken());
        values.put(KEY_ACC_IDENTIFIER, account.getAccountTypeId());
        values.put(KEY_ACC_USERNAME, account.getUsername());

        // updating rows
        return db.update(TABLE_ACCOUNTS, values, KEY_ACC_IDENTIFIER + " = ?",
                new String[] { account.getAccountTypeId() });
    }

    // Deleting single account
    public void deleteContact(AccountDB account) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the id of the passed object is used to pick the row.
        db.delete(TABLE_ACCOUNTS, KEY_ID + " = ?",
                new String[] { String.valueOf(account.get_id()) });
        db.close();
    }

    // Deleting accounts by identifier
    public int deleteAccountByIdentifier(AccountDB account) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, 0 when no row shares the type id.
        int ret =db.delete(TABLE_ACCOUNTS, KEY_ACC_IDENTIFIER + " = ?",
                new String[] { account.getAccountTypeId() });
        db.close();

        return ret;
    }
}
