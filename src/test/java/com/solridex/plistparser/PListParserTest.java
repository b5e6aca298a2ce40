/*
 * Exercises the property-list parser on the bundled music list, on one value of each type, and on
 * malformed input. parse wraps a body in an XML declaration and a plist root, so each case states
 * only the values. assertRefused fails unless parsing throws PListException; any other exception
 * also fails the test.
 */
package com.solridex.plistparser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class PListParserTest {

    private static PListObject<?> parse(String body) throws PListException {
        InputStream in = new ByteArrayInputStream(("<?xml version=\"1.0\"?><plist version=\"1.0\">" + body + "</plist>").getBytes(StandardCharsets.UTF_8));
        return PListParser.parse(in);
    }

    private static void assertRefused(String body) {
        try {
            parse(body);
            fail("parsed " + body);
        } catch (PListException expected) {
        }
    }

    @Test
    public void readsTheBundledMusicListWithoutFetchingItsDtd() throws Exception {
        // The path is relative to the module directory, so the test must run with that as its
        // working directory.
        try (InputStream in = new FileInputStream("src/main/res/raw/musiclist")) {
            PListArray list = (PListArray) PListParser.parse(in);
            assertEquals(4, list.size());
            PListDict first = list.getPListDict(0);
            assertEquals("calm_waves", first.getString("file_name"));
            assertEquals("wav", first.getString("file_type"));
            assertFalse(first.getBool("locked"));
            assertTrue(list.getPListDict(3).getBool("locked"));
        }
    }

    @Test
    public void readsEveryValueType() throws Exception {
        // The string keeps its spaces and decodes &amp;, the integer is trimmed before parsing and
        // comes back as a Long, and the data element may contain a newline inside its Base64 text.
        PListDict dict = (PListDict) parse("<dict><key>s</key><string> a &amp; b </string><key>i</key><integer> -7 </integer>"
                + "<key>r</key><real>2.5</real><key>d</key><date>2001-01-01T00:00:00Z</date>"
                + "<key>b</key><data>AAEC\n/w==</data><key>a</key><array><true/><dict/></array></dict>");
        assertEquals(" a & b ", dict.getString("s"));
        assertEquals(-7L, dict.get("i").getValue());
        assertEquals(2.5, dict.get("r").getReal(), 0);
        assertEquals(new Date(978307200000L), dict.get("d").getValue());
        assertArrayEquals(new byte[] {0, 1, 2, (byte) 0xff}, (byte[]) dict.get("b").getValue());
        PListArray array = (PListArray) dict.get("a");
        assertTrue(array.get(0).getBool());
        assertEquals(0, array.getPListDict(1).getValue().size());
    }

    @Test
    public void refusesWhatIsNotAPlistOfKnownValues() {
        // An empty plist, two top-level values, a key with no value, a value with no key, an
        // unknown element, a fractional integer, an unreadable date and an unclosed element must
        // each be refused.
        assertRefused("");
        assertRefused("<string>a</string><string>b</string>");
        assertRefused("<dict><key>a</key></dict>");
        assertRefused("<dict><string>a</string><string>b</string></dict>");
        assertRefused("<set/>");
        assertRefused("<integer>1.5</integer>");
        assertRefused("<date>yesterday</date>");
        assertRefused("<string>unclosed");
        try {
            // This input is sent without the wrapper, so its root is array rather than plist.
            PListParser.parse(new ByteArrayInputStream("<array/>".getBytes(StandardCharsets.UTF_8)));
            fail("a root other than plist");
        } catch (PListException expected) {
        }
    }

    @Test
    public void typedGettersRefuseOtherTypesAndMissingKeys() throws Exception {
        PListDict dict = (PListDict) parse("<dict><key>n</key><string>x</string></dict>");
        try {
            dict.getBool("n");
            fail("a string read as a bool");
        } catch (PListException expected) {
        }
        try {
            // A missing key throws PListException rather than returning null.
            dict.getString("absent");
            fail("a missing key");
        } catch (PListException expected) {
        }
        try {
            ((PListArray) parse("<array><string>x</string></array>")).getPListDict(0);
            fail("a string read as a dict");
        } catch (PListException expected) {
        }
    }
}
