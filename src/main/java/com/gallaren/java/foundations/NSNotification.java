/*
 * Carries a notification: a required name, an optional sender object and a dictionary of extra
 * info. The three-argument constructor, both static factories and the init method reject a null
 * name and replace missing info with an empty dictionary; the no-argument and Context constructors
 * leave every field unset. encodeWithCoder writes name, object and userInfo in that order, and
 * decodeObject reads them back in the same order through the checking constructor. Equality
 * compares names by value, senders by identity and info by value, and hashCode uses only the name.
 */
package com.gallaren.java.foundations;

import android.content.Context;

import com.gallaren.java.foundations.protocols.NSCoding;
import com.gallaren.java.foundations.protocols.NSCopying;

import java.io.Serializable;

public class NSNotification extends NSObject implements NSCoding, NSCopying, Serializable {
	private static final long serialVersionUID = -7856133126517622077L;

	/**
	 * Transient, so Java serialization skips it; only the Context constructor sets it.
	 */
	private transient Context context;

    private NSString name;

    private NSObject object;

    private NSDictionary<NSString, NSObject> userInfo;

    public NSNotification() {
        super();
    }

    public NSNotification(Context context) {
        this();
        this.context = context;
    }

    public NSNotification(NSString name, NSObject object) {
        this(name, object, null);
    }

    public NSNotification(NSString name, NSObject object, NSDictionary<?, ?> userInfo) {

        if (name == null)
            throw new IllegalArgumentException("attempt to create notification without a name");

        this.name = name;
        this.object = object;
        // The cast is unchecked, so a dictionary with other key or value types is accepted as is;
        // missing info becomes the shared EmptyDictionary, whereas the factory and init method
        // allocate a fresh NSDictionary.
        this.userInfo = userInfo == null ? NSDictionary.EmptyDictionary :
                (NSDictionary<NSString, NSObject>) userInfo;
    }

    public static Object decodeObject(NSCoder decoder) {

        // A null name read here makes the constructor throw IllegalArgumentException.
        NSString name = (NSString) decoder.decodeObject();
        NSObject object = decoder.decodeObject();
        NSDictionary<?, ?> userInfo = (NSDictionary<?, ?>) decoder.decodeObject();
        return new NSNotification(name, object, userInfo);

    }

    public static NSNotification notificationWithNameObject(NSString aName, NSObject anObject) {
        return notificationWithNameObjectUserInfo(aName, anObject, null);
    }

    public static NSNotification notificationWithNameObjectUserInfo(NSString aName, NSObject anObject,
                                                                    NSDictionary aUserInfo) {
        if (aName == null)
            throw new IllegalArgumentException("attempt to create notification without a name");

        // Fields are assigned directly on a bare instance rather than through the three-argument
        // constructor.
        NSNotification notification = new NSNotification();
        notification.name = aName;
        notification.object = anObject;
        notification.userInfo = aUserInfo == null ? new NSDictionary<NSString, NSObject>() :
                (NSDictionary<NSString, NSObject>) aUserInfo;

        return notification;
    }

    @Override
    public Class<?> classForCoder() {
        return this.getClass();
    }

    @Override
    public NSObject copyWithZone(NSZone zone) {
        return null;
    }

    @Override
    public void encodeWithCoder(NSCoder aCoder) {
        // The order must match decodeObject, which reads name, then object, then userInfo.
        aCoder.encodeObject(this.name());
        aCoder.encodeObject(this.object());
        aCoder.encodeObject(this.userInfo());
    }

    @Override
    public boolean equals(Object anObject) {
        if (anObject == this)
            return true;

        if (anObject instanceof NSNotification) {
            NSNotification notification = (NSNotification) anObject;
            // Requires a non-null name on this instance, which the no-argument constructors do not
            // set.
            if (!this.name().equals(notification.name()))
                return false;

            // The sender is compared by reference, so two distinct but equal objects make the
            // notifications unequal.
            if (this.object() != notification.object())
                return false;

            NSDictionary<?, ?> info = this.userInfo();
            NSDictionary aInfo = notification.userInfo();

            // Matching references, including both null, count as equal; exactly one null means
            // unequal.
            if (info != aInfo) {
                if (info == null || aInfo == null)
                    return false;

                return info.equals(aInfo);
            } else
                return true;
        }

        return false;
    }

    public NSDictionary<?, ?> getUserInfo() {
        return userInfo;
    }

    @Override
    public int hashCode() {
        // Hashing only the name keeps equal notifications, which must share a name, in the same
        // bucket.
        return this.name().hashCode();
    }

    @Override
    public NSCoding initWithCoder(NSCoder aDecoder) {
        return null;
    }

    /**
     * Reinitializes this instance in place, overwriting all three fields.
     */
    public void initWithNameObjectUserInfo(NSString name, NSObject object, NSDictionary userInfo) {

        if (name == null)
            throw new IllegalArgumentException("attempt to create notification without a name");

        this.name = name;
        this.object = object;
        this.userInfo = userInfo == null ? new NSDictionary<NSString, NSObject>() :
                (NSDictionary<NSString, NSObject>) userInfo;
    }

    public NSString name() {
        return name;
    }

    public NSObject object() {
        return object;
    }

    @Override
    public String toString() {
        NSObject object = this.object();
        NSDictionary<?, ?> userInfo = this.userInfo();

        // Null parts are left out; for example, with no sender but some info the result is "<class
        // ...(name=N, userInfo=...)>".
        if (object == null && userInfo == null) {
            return "<" + this.getClass().toString() + "(name=" + this.name() + ")>";
        } else if (object == null) {
            return "<" + this.getClass().toString() + "(name=" + this.name() + ", userInfo=" + userInfo + ")>";
        } else if (userInfo == null) {
            return "<" + this.getClass().toString() + "(name=" + this.name() + ", object=" + object + ")>";
        } else {
            return "<" + this.getClass().toString() + "(name=" + this.name() + ", object=" + object + ", userInfo=" + userInfo + ")>";
        }
    }

    public NSDictionary<?, ?> userInfo() {
        return userInfo;
    }

}
