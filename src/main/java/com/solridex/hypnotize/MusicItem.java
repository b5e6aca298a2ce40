/*
 * Plain data record for one music track, holding its name, file details and locked state.
 */
package com.solridex.hypnotize;

public class MusicItem {
    public String musicName;
    public String fileName;
    public String fileType;

    public boolean lockedItem;
}
