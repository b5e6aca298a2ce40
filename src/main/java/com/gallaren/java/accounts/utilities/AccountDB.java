/*
 * Holds one row of the accounts table as a mutable value object. AccountDatabaseHelper fills it
 * from a cursor on reads, and reads its getters to build column values on inserts and updates.
 */
package com.gallaren.java.accounts.utilities;

public class AccountDB {

    // Account fields
    public int _id;
    public String accountDescription;
    /**
     * This value is not unique: the helper's by-identifier query, update and delete act on every
     * row that shares it.
     */
    public String accountTypeId;
    /**
     * Written to the credential_token TEXT column exactly as held here.
     */
    public String credentialToken;
    public String username;

    // Empty constructor
    public AccountDB() {

    }

    // Constructor
    public AccountDB(int id, String accountDescription, String accountTypeId,
                     String credentialToken, String username) {
        // Used when a row's id is already known, as in AccountDatabaseHelper.getAccount.
        this._id = id;
        this.accountDescription = accountDescription;
        this.accountTypeId = accountTypeId;
        this.credentialToken = credentialToken;
        this.username = username;
    }

    // Constructor
    public AccountDB(String accountDescription, String accountTypeId,
                     String credentialToken, String username) {

        // _id keeps its default of 0 here. The database assigns the real id on insert, and
        // addAccount returns it without writing it back into this object.
        this.accountDescription = accountDescription;
        this.accountTypeId = accountTypeId;
        this.credentialToken = credentialToken;
        this.username = username;
    }

    // getting ID
    public int get_id() {
        return this._id;
    }

    // setting id
    public void set_id(int id) {
        this._id = id;
    }

    // getting account description
    public String getAccountDescription() {
        return this.accountDescription;
    }

    // setting account description
    public void setAccountDescription(String accountDescription) {
        this.accountDescription = accountDescription;
    }

    // getting account type ID
    public String getAccountTypeId() {
        return this.accountTypeId;
    }

    // setting account type ID
    public void setAccountTypeId(String accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    // getting credential token
    public String getCredentialToken() {
        return this.credentialToken;
    }

    // setting credential token
    public void setCredentialToken(String credentialToken) {
        this.credentialToken = credentialToken;
    }

    // getting account username
    public String getUsername() {
        return this.username;
    }

    // setting account username
    public void setUsername(String username) {
        this.username = username;
    }

}
