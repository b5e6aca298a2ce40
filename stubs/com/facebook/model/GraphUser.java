package com.facebook.model;

/**
 * Stands in for the Facebook SDK 3.x GraphUser: a Graph user's fields over its JSON.
 */
public interface GraphUser extends GraphObject {

    String getId();

    String getName();

    void setName(String name);

    String getFirstName();

    void setFirstName(String firstName);

    String getMiddleName();

    void setMiddleName(String middleName);

    String getLastName();

    void setLastName(String lastName);

    String getLink();

    void setLink(String link);

    String getUsername();

    void setUsername(String username);

    String getBirthday();

    void setBirthday(String birthday);
}
