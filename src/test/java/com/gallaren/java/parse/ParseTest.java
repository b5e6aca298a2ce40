/*
 * Runs the Parse wrappers (Parse, PFObject, PFRelation, PFQuery and PFQueryTableViewController)
 * against a live server through the real Android SDK under Robolectric. setUp stops the test at
 * once if the server's health endpoint does not answer 200. It then grants the network
 * permissions, publishes the activity in GenericMainContext and creates Parse. tearDown resets the
 * wrapper's static fields and, by reflection, the local-datastore flags and SDK state, so every
 * test starts unconfigured. Every object a test saves carries a random tag, and queries filter on
 * that tag, so test runs sharing one server never see each other's rows.
 */
package com.gallaren.java.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.gallaren.java.foundations.NSError;
import com.gallaren.java.foundations.NSIndexPath;
import com.gallaren.java.foundations.NSString;
import com.gallaren.java.uikit.UITableView;
import com.gallaren.mapping.utils.GenericMainContext;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.InternalQuery;
import unnamed.ParseException;

/**
 * Parse through the real SDK against the Parse server that .ci/parse/server starts (address,
 * application id and client key from the system properties that surefire passes).
 */
@RunWith(RobolectricTestRunner.class)
public class ParseTest {

    /**
     * The health URL is this value with "health" appended, so the property must end with a slash.
     */
    private static final String SERVER = System.getProperty("parse.server");

    /**
     * Each test instance gets a fresh random tag to mark the rows it saves.
     */
    private final String tag = UUID.randomUUID().toString();

    /**
     * Keeps the log level from before the test so tearDown can restore it.
     */
    private int logLevel;

    @Before
    public void setUp() throws Exception {
        try {
            HttpURLConnection health = (HttpURLConnection) new URL(SERVER + "health").openConnection();
            // Limits the connection attempt to two seconds, so an absent server fails the test
            // quickly.
            health.setConnectTimeout(2000);
            assertEquals(200, health.getResponseCode());
        } catch (java.io.IOException e) {
            fail("No Parse server at " + SERVER + " (start it with .ci/parse/server start): " + e);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Android grants the manifest's normal permissions at install; Robolectric leaves it to us
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // The context holder gets the activity, and the Parse constructor gets its application.
        GenericMainContext.sharedContext = activity;
        new Parse(activity.getApplication());
        logLevel = Parse.logLevel();
    }

    @After
    public void tearDown() throws Exception {
        Parse.setLogLevel(logLevel);
        Parse.errorMessagesEnabled = false;
        Parse.localDatastoreEnabled = false;
        Parse.applicationId = null;
        Parse.clientKey = null;
        Parse.context = null;
        GenericMainContext.sharedContext = null;
        // InternalParse keeps its own local-datastore flag apart from Parse.localDatastoreEnabled,
        // so that flag is cleared through reflection too.
        Field own = unnamed.InternalParse.class.getDeclaredField("localDatastoreEnabled");
        own.setAccessible(true);
        own.setBoolean(null, false);
        // Calls the SDK's static destroy and disableLocalDatastore by reflection, so the next
        // setUp can initialise the SDK again.
        for (String name : new String[] {"destroy", "disableLocalDatastore"}) {
            Method m = com.parse.Parse.class.getDeclaredMethod(name);
            m.setAccessible(true);
            m.invoke(null);
        }
        // Clears the SDK's datastore flag directly, so a later test's opening
        // assertFalse(Parse.isLocalDatastoreEnabled()) holds.
        Field sdk = com.parse.Parse.class.getDeclaredField("isLocalDatastoreEnabled");
        sdk.setAccessible(true);
        sdk.setBoolean(null, false);
    }

    /**
     * Takes the application id from the system property and accepts any client key, so a test can
     * pass a wrong one.
     */
    private static void connect(String clientKey) {
        Parse.setApplicationIdClientKey(new NSString(System.getProperty("parse.applicationId")),
                new NSString(clientKey));
    }

    private static void connect() {
        connect(System.getProperty("parse.clientKey"));
    }

    private static NSString s(String string) {
        return new NSString(string);
    }

    /**
     * Saves a new object of the class before returning, tagged with this test's tag and the number
     * n. The returned object therefore has a server object id.
     */
    private ParseObject saved(String className, int n) throws Exception {
        ParseObject object = ParseObject.create(className);
        object.put("tag", tag);
        object.put("n", n);
        object.save();
        return object;
    }

    /** The query of the class's objects that this test saved. */
    private InternalQuery mine(String className) {
        return new InternalQuery(ParseQuery.<ParseObject>getQuery(className).whereEqualTo("tag", tag));
    }

    /**
     * Object ids go into sorted sets, so comparisons ignore the order the server returns rows in.
     */
    private static Set<String> ids(List<PFObject> objects) {
        Set<String> ids = new TreeSet<String>();
        for (PFObject object : objects) {
            ids.add(object.getInstance().getObjectId());
        }
        return ids;
    }

    private static Set<String> ids(ParseObject... objects) {
        Set<String> ids = new TreeSet<String>();
        for (ParseObject object : objects) {
            ids.add(object.getObjectId());
        }
        return ids;
    }

    /**
     * Wraps the "songs" relation of the given playlist object in a PFRelation.
     */
    private static PFRelation<PFObject> songs(ParseObject playlist) {
        return new PFRelation<PFObject>(playlist.<ParseObject>getRelation("songs"));
    }

    private static PFObject[] wrapped(ParseObject... objects) {
        PFObject[] wrapped = new PFObject[objects.length];
        for (int i = 0; i < objects.length; i++) {
            wrapped[i] = new PFObject(objects[i]);
        }
        return wrapped;
    }

    /**
     * Returns the message text of the latest alert Robolectric recorded, or null if none was
     * shown.
     */
    private static String alertMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Job 1: configure Parse, then save and query on the server and pin locally. */
    @Test
    public void configuresParseAndTalksToTheServer() throws Exception {
        assertFalse(Parse.isLocalDatastoreEnabled());
        // Enabling the local datastore before connecting lets the pin below land in a datastore
        // the SDK set up.
        Parse.enableLocalDatastore();
        connect();
        assertEquals(System.getProperty("parse.applicationId"), Parse.getApplicationId().getWrappedString());
        assertEquals(System.getProperty("parse.clientKey"), Parse.getClientKey().getWrappedString());
        assertTrue(Parse.isLocalDatastoreEnabled());
        Parse.setLogLevel(com.parse.Parse.LOG_LEVEL_DEBUG);
        assertEquals(com.parse.Parse.LOG_LEVEL_DEBUG, Parse.logLevel());
        Parse.errorMessagesEnabled(true);
        Parse.errorMessagesEnabled(false);
        assertTrue("false leaves it on", Parse.errorMessagesEnabled);

        ParseObject saved = saved("Pendulum", 7);
        // The tag query must return exactly the one saved object. Its objectForKey gives the
        // string back as NSString and the number unchanged.
        List<PFObject> found = mine("Pendulum").find();
        assertEquals(1, found.size());
        PFObject back = found.get(0);
        assertEquals(saved.getObjectId(), back.getInstance().getObjectId());
        assertEquals(s(tag), back.objectForKey(s("tag")));
        assertEquals(7, back.objectForKey(s("n")));
        // Pinning stores the object locally, so a query of the local datastore alone finds it by
        // tag.
        back.getInstance().pin();
        assertEquals(1, ParseQuery.getQuery("Pendulum").fromLocalDatastore().whereEqualTo("tag", tag).find().size());
    }

    /** The client key reaches the server: a wrong one is refused. */
    @Test
    public void wrongClientKeyIsRefusedByTheServer() {
        // With the right application id but a wrong client key, the server rejects the find, and
        // ParseException carries the message "unauthorized".
        connect("not-the-key");
        try {
            InternalQuery.getQuery("Pendulum").find();
            fail();
        } catch (ParseException e) {
            assertEquals("unauthorized", e.getMessage());
        }
    }

    /** Job 2: add and remove related objects, save the parent, query the relation on the server. */
    @Test
    public void relationAddsRemovesAndQueries() throws Exception {
        connect();
        // The songs and the playlist are saved first so each has an object id before they are
        // related.
        ParseObject a = saved("Song", 1), b = saved("Song", 2), c = saved("Song", 3);
        ParseObject playlist = saved("Playlist", 0);
        PFRelation<PFObject> songs = songs(playlist);
        for (PFObject song : wrapped(a, b, c)) {
            songs.addObject(song);
        }
        // Relation changes reach the server only when the parent is saved. After the save, the
        // relation query returns exactly a, b and c.
        playlist.save();
        assertEquals(ids(a, b, c), ids(songs.query().getWrappedQuery().find()));

        // After removing b and saving, the playlist is read back from the server, so the check
        // covers the stored relation, not the local copy.
        songs.removeObject(new PFObject(b));
        playlist.save();
        ParseObject fetched = ParseQuery.getQuery("Playlist").whereEqualTo("tag", tag).getFirst();
        assertEquals(ids(a, c), ids(songs(fetched).query().getWrappedQuery().find()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Job 2's failures: silent by default, quick error alerts once error messages are on. */
    @Test
    public void relationFailuresShowQuickErrorAlerts() throws Exception {
        connect();
        // Adding a Pendulum to a Song relation fails. With error messages off, that failure, the
        // add to a null relation and the null-relation query (which returns null) show no alert.
        PFObject song = new PFObject(saved("Song", 1)), pendulum = new PFObject(saved("Pendulum", 2));
        PFRelation<PFObject> songs = songs(saved("Playlist", 0));
        songs.addObject(song);
        songs.addObject(pendulum);
        new PFRelation<PFObject>(null).addObject(song);
        assertNull(new PFRelation<PFObject>(null).query());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With error messages on, removing the wrongly classed object and querying a null relation
        // each show an alert with the error text.
        Parse.errorMessagesEnabled(true);
        songs.removeObject(pendulum);
        assertEquals("Related object object must be of class Song, but Pendulum was passed in.", alertMessage());
        assertNull(new PFRelation<PFObject>(null).query());
        assertTrue(alertMessage(), alertMessage().contains("\"relation\" is null"));
    }

    /**
     * Reads the "n" value of each loaded row, in table order.
     */
    private static List<Object> ns(PFQueryTableViewController table) {
        List<Object> ns = new ArrayList<Object>();
        for (int i = 0; i < table.getObjects().count(); i++) {
            ns.add(table.objectAtIndexPath(i).objectForKey(s("n")));
        }
        return ns;
    }

    /**
     * Returns the text label of a row in section 0.
     */
    private static String rowText(UITableView table, int row) {
        return table.cellForRowAtIndexPath(NSIndexPath.indexPathForRowInSection(row, 0)).textLabel()
                .text().getWrappedString();
    }

    /** Job 3: a table of a class's objects (a class of this test's own), two a page from the server. */
    @Test
    public void queryTableLoadsPagesAndClears() throws Exception {
        connect();
        // The class name is unique to this run, with the UUID's hyphens removed, so the table sees
        // only these five rows.
        String rows = "Row" + tag.replace("-", "");
        for (int n = 0; n < 5; n++) {
            saved(rows, n);
        }
        // loads records each objectsDidLoad error in order, with null for success. narrowed lets
        // the test swap in a different query later.
        final List<NSError> loads = new ArrayList<NSError>();
        final PFQuery[] narrowed = {null};
        PFQueryTableViewController controller = new PFQueryTableViewController() {
            @Override
            public PFQuery queryForTable() {
                return narrowed[0] != null ? narrowed[0] : super.queryForTable();
            }

            @Override
            public void objectsDidLoad(NSError error) {
                loads.add(error);
            }
        };
        // initWithClassName returns the controller itself. The default page size of 25 is cut to
        // 2, so five rows need three pages.
        assertTrue(controller == controller.initWithClassName(s(rows)));
        assertEquals(25, controller.objectsPerPage());
        controller.setObjectsPerPage(2);
        controller.setTextKey(s("n"));
        UITableView table = controller.getTableView();

        // Page 0 loads two rows, then two loadNextPage calls add pages 1 and 2, for 2 + 2 + 1 = 5
        // rows with the first page still in front. Only the set of values 0 to 4 is checked, not
        // their order.
        controller.loadObjects();
        List<Object> first = ns(controller);
        assertEquals(2, first.size());
        assertEquals(2, table.numberOfRowsInSection(0));
        assertEquals(String.valueOf(first.get(1)), rowText(table, 1));
        controller.loadNextPage();
        controller.loadNextPage();
        List<Object> all = ns(controller);
        assertEquals(first, all.subList(0, 2));
        assertEquals(Set.of(0, 1, 2, 3, 4), new HashSet<Object>(all));
        assertEquals(String.valueOf(all.get(4)), rowText(table, 4));
        assertTrue(table.cellForRowAtIndexPath(NSIndexPath.indexPathForRowInSection(0, 0)) instanceof PFTableViewCell);
        // Another next page adds nothing and leaves five rows.
        controller.loadNextPage();
        assertEquals(5, table.numberOfRowsInSection(0));

        // loadObjects(1, true) clears and loads page 1 alone, giving the rows that held positions
        // 2 and 3. Index 5 is past the end and gives null.
        controller.loadObjects(1, true);
        assertEquals(all.subList(2, 4), ns(controller));
        assertNull(controller.objectAtIndexPath(5));
        controller.clear();
        assertEquals(0, controller.getObjects().count());
        assertEquals(0, table.numberOfRowsInSection(0));

        // With pagination off, one load brings all five rows. That makes six loads so far
        // (loadObjects, three loadNextPage, loadObjects(1, true) and this one), the last with no
        // error.
        controller.setPaginationEnabled(false);
        controller.loadObjects();
        assertEquals(5, table.numberOfRowsInSection(0));
        assertEquals(6, loads.size());
        assertNull(loads.get(5));

        // A failed query keeps what the table shows and reaches objectsDidLoad as an error
        narrowed[0] = new PFQuery(new InternalQuery(ParseQuery.<ParseObject>getQuery(rows).orderByAscending("no key!")));
        // The invalid ordering key makes the server answer INVALID_KEY_NAME. That code reaches the
        // seventh load's NSError, and the five rows stay.
        controller.loadObjects(1, false);
        assertEquals(5, controller.getObjects().count());
        assertEquals(com.parse.ParseException.INVALID_KEY_NAME, loads.get(6).code());
    }
}
