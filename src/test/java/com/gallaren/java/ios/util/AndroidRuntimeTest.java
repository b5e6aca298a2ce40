/*
 * Runs under Robolectric and checks the Android-backed pieces of the runtime. It covers the
 * account table kept by AccountDatabaseHelper, and the keep-screen-on flag of
 * GenericCustomActivity. It also checks how the activity lifecycle pauses and resumes the shared
 * AVAudioPlayer and SimpleAudioEngine, and the static context kept by GenericMainContext. Finally
 * it covers InvokableHelper's lookup of a method by name and argument types, and the XCTest
 * classes, which do nothing. Tests that use the audio classes register the activity with
 * GenericMainContext before creating them.
 */
package com.gallaren.java.ios.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.WindowManager;

import com.gallaren.java.accounts.utilities.AccountDB;
import com.gallaren.java.accounts.utilities.AccountDatabaseHelper;
import com.gallaren.java.avfoundation.AVAudioPlayer;
import com.gallaren.java.cocosdenshion.SimpleAudioEngine;
import com.gallaren.java.xctest.XCTestCase;
import com.gallaren.java.xctest.XCTestSuite;
import com.gallaren.mapping.utils.GenericMainContext;
import com.gallaren.mapping.utils.InvokableHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The Android side of the runtime: accounts in SQLite, the activity base and the shared audio it
 * drives, the current-activity holder, reflective invoke, and the XCTest placeholders.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidRuntimeTest {

    /** Overloads that reflective invoke must tell apart. */
    public static class Greeter {
        /**
         * over(String) and over(Integer) differ only in parameter type, so invoke must choose by
         * the runtime class of the argument.
         */
        public String over(String name) {
            return "text " + name;
        }

        public String over(Integer number) {
            return "number " + number;
        }

        /**
         * add takes primitive ints, so boxed Integer arguments must still match it, while a String
         * argument must not.
         */
        public int add(int a, int b) {
            return a + b;
        }

        /**
         * greet exists with one argument and with none, so invoke must also choose by argument
         * count.
         */
        public String greet(String name) {
            return "Hi " + name;
        }

        public String greet() {
            return "Hi";
        }
    }

    @Test
    public void accountsAreStoredInSqlite() {
        // The Robolectric activity supplies the context. The first insert in this test's database
        // is expected to get row id 1.
        AccountDatabaseHelper db = new AccountDatabaseHelper(Robolectric.buildActivity(Activity.class).get());
        long id = db.addAccount(new AccountDB("Main", "com.x", "tok", "bob"));
        db.addAccount(new AccountDB("Other", "com.y", "tok2", "ann"));
        assertEquals(1, id);
        assertEquals("bob", db.getAccount(1).getUsername());
        assertEquals(1, db.getAccountsByIdentifier("com.x").size());
        assertEquals(0, db.getAccountsByIdentifier("com.z").size());
        assertEquals(2, db.getAllAccounts().size());

        AccountDB bob = db.getAccount(1);
        bob.setCredentialToken("fresh");
        // Both update methods return the number of rows changed. updateAccountByIdentifier matches
        // on the identifier "com.y", not on the id, and replaces the token and the username.
        assertEquals(1, db.updateAccount(bob));
        assertEquals("fresh", db.getAccount(1).getCredentialToken());
        assertEquals(1, db.updateAccountByIdentifier(new AccountDB("Other", "com.y", "tok3", "eve")));
        assertEquals("eve", db.getAccountsByIdentifier("com.y").get(0).getUsername());

        // Deleting bob by identifier and the other account through deleteContact leaves the table
        // empty.
        assertEquals(1, db.deleteAccountByIdentifier(bob));
        db.deleteContact(db.getAllAccounts().get(0));
        assertEquals(0, db.getAccountCount());
    }

    @Test
    public void activityKeepsTheScreenOnAndDrivesTheSharedAudio() throws Exception {
        // Gives every media source a duration of 60 000 ms and no preparation delay, so the
        // shadowed players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<GenericCustomActivity> controller = Robolectric.buildActivity(GenericCustomActivity.class).setup();
        GenericCustomActivity activity = controller.get();
        // Setting up GenericCustomActivity must put FLAG_KEEP_SCREEN_ON on its window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Registers the activity as the current context before any audio object is created. The
        // player then becomes the instance that getInstance returns.
        GenericMainContext.setContext(activity);
        AVAudioPlayer player = new AVAudioPlayer(activity, Uri.parse("file:///sdcard/voice.wav"));
        assertSame(player, AVAudioPlayer.getInstance());
        player.start();
        SimpleAudioEngine engine = SimpleAudioEngine.sharedEngine();
        engine.playBackgroundMusic("calm_waves.wav", true);
        assertTrue(player.isPlaying() && engine.isBackgroundMusicPlaying());

        // Pausing the activity must pause both the player and the background music, and resuming
        // must start both again.
        controller.pause();
        assertFalse(player.isPlaying());
        assertFalse(engine.isBackgroundMusicPlaying());
        controller.resume();
        assertTrue(player.isPlaying() && engine.isBackgroundMusicPlaying());

        // stopped music stays stopped; a stopped player starts again from a fresh prepare
        controller.pause().stop();
        // The player is stopped by hand as well as through the activity stop. After restart, start
        // and resume, only the player plays again.
        player.stop();
        controller.restart().start().resume();
        assertTrue(player.isPlaying());
        assertFalse(engine.isBackgroundMusicPlaying());
        // Destroying the activity keeps the music stopped.
        controller.pause().stop().destroy();
        assertFalse(engine.isBackgroundMusicPlaying());

        // playEffect returns an id before the pool reports the path loaded, and the load notice
        // triggers the play. A second call for the same path returns the same id and adds a second
        // playback.
        int sound = engine.playEffect("/sdcard/click.wav");
        ShadowSoundPool pool = Shadows.shadowOf(soundPool(engine));
        pool.notifyPathLoaded("/sdcard/click.wav", true);
        assertTrue(pool.wasPathPlayed("/sdcard/click.wav"));
        assertEquals(sound, engine.playEffect("/sdcard/click.wav"));
        assertEquals(2, pool.getPathPlaybacks("/sdcard/click.wav").size());
        // The effect controls are only checked for not throwing.
        engine.pauseAllEffects();
        engine.resumeAllEffects();
        engine.stopAllEffects();
    }

    /**
     * Reads the engine's private wrappedSoundPool field so the SoundPool shadow can be driven.
     * Renaming that field breaks this helper.
     */
    private static android.media.SoundPool soundPool(SimpleAudioEngine engine) throws Exception {
        java.lang.reflect.Field field = SimpleAudioEngine.class.getDeclaredField("wrappedSoundPool");
        field.setAccessible(true);
        return (android.media.SoundPool) field.get(engine);
    }

    @Test
    public void currentActivityHolderAndReflectiveInvoke() {
        // setContext stores the activity for getContext. getInstance is a separate value and is
        // expected to be null here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenericMainContext.setContext((android.content.Context) activity);
        assertSame(activity, GenericMainContext.getContext());
        assertNull(GenericMainContext.getInstance());

        Greeter greeter = new Greeter();
        // invoke finds the method by name and by the runtime types of the arguments. An unknown
        // name, or a String where an int is needed, returns null instead of throwing.
        assertEquals("Hi Bob", InvokableHelper.invoke(greeter, "greet", "Bob"));
        assertEquals("Hi", InvokableHelper.invoke(greeter, "greet"));
        assertEquals("text x", InvokableHelper.invoke(greeter, "over", "x"));
        assertEquals("number 3", InvokableHelper.invoke(greeter, "over", 3));
        // The int result comes back boxed, so it equals Integer 5.
        assertEquals(5, InvokableHelper.invoke(greeter, "add", 2, 3));
        assertNull(InvokableHelper.invoke(greeter, "missing", "x"));
        assertNull(InvokableHelper.invoke(greeter, "add", "2", 3));
    }

    @Test
    public void xcTestPlaceholdersRunNothing() {
        // Every XCTest call does nothing: no test cases are counted, the name is null, and a
        // suite's run returns null.
        XCTestCase testCase = new XCTestCase();
        testCase.setUp();
        testCase.performTest(testCase.run());
        testCase.tearDown();
        assertEquals(0, testCase.testCaseCount());
        assertNull(testCase.name());
        assertEquals(0, new XCTestSuite().testCaseCount());
        assertNull(new XCTestSuite().run());
    }
}
