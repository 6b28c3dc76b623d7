/*
 * Tests the app's parsing layer without any screen: DataBinder's column positions and its rules
 * for short, long, empty and non-numeric rows; the XML and row format the stub backend writes,
 * read back with Persister and Splitter; Base64's null handling; and ResponseControl's check of
 * the status word. One test also sends a real request through App's ApiEndpoint and checks what
 * the backend received.
 */
package tr.brirovex.trekinturkey.manager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

import tr.brirovex.trekinturkey.TestSupport;
import tr.brirovex.trekinturkey.activity.calender.CalenderDate;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesData;
import tr.brirovex.trekinturkey.manager.api.model.Friend;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.account.LoginResponse;
import tr.brirovex.trekinturkey.stub.Request;
import tr.brirovex.trekinturkey.stub.StubBackend;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/** DataBinder's column contract, the wire format as the stub backend writes it, and ResponseControl. */
@RunWith(RobolectricTestRunner.class)
public class ApiCoreTest {
    /**
     * Returns a mutable ArrayList, since the binders take ArrayList and one test adds a column
     * afterwards.
     */
    private static ArrayList<String> row(String... columns) {
        return new ArrayList<>(Arrays.asList(columns));
    }

    @SafeVarargs
    private static ArrayList<ArrayList<String>> rows(ArrayList<String>... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }

    @Test
    public void userRowTakesTheFullLayoutAtExactly19Columns() {
        // Nineteen columns, the exact count that selects the full user layout.
        ArrayList<String> full = row("7", "Ayşe", "Yılmaz", "a@b.c", "p.png", "0532", "İstanbul", "Türkiye", "Kadın",
                "12-05-1990", "Evli", "Lisans", "TR1001", "bilgi", "Kadıköy", "fb", "tw", "in", "ig");
        User user = DataBinder.bindUserObject(full);
        // Worked against the row: id is column 0, email 3, photo 4, mobile 5, school 12, station
        // 14 and instagram 18.
        assertEquals(Arrays.asList("7", "a@b.c", "p.png", "0532", "TR1001", "Kadıköy", "ig"), Arrays.asList(user.getId(),
                user.getEmail(), user.getPhoto(), user.getMobile(), user.getSchool(), user.getUserStation(), user.getInstagram()));

        // With the first 14 columns the short layout applies: info comes from the last column,
        // station stays null and instagram falls back to "-".
        User shortUser = DataBinder.bindUserObject(new ArrayList<>(full.subList(0, 14)));
        assertEquals("bilgi", shortUser.getInfo());
        assertNull(shortUser.getUserStation());
        assertEquals("-", shortUser.getInstagram());
        // Twenty columns no longer match the full layout, so facebook falls back to "-".
        full.add("extra");
        assertEquals("-", DataBinder.bindUserObject(full).getFacebook());
    }

    @Test
    public void listBindersKeepOrderAndTheirDocumentedRules() {
        assertTrue(DataBinder.bindFriendList(new ArrayList<ArrayList<String>>()).isEmpty());
        // Column 5 holds "0", read as badge count 0, and column 11 holds "12", read as the
        // follower count.
        Friend friend = DataBinder.bindFriendList(rows(row("5", "ali", "d", "p", "", "0", "1", "1", "0", "Erkek",
                "Ankara", "12", "3", "Çankaya"))).get(0);
        assertEquals(0, friend.getBadgeCount());
        assertEquals(12, friend.getFollowers());

        // An empty color column binds as "0", while a given color is kept as written.
        List<CalenderDate> days = DataBinder.bindCalenderDateDataList(rows(row("1", "d", "m", "Pzt", "s", "", "9"),
                row("2", "d", "m", "Sal", "s", "#00ff00", "9")));
        assertEquals(Arrays.asList("0", "#00ff00"), Arrays.asList(days.get(0).getDayColor(), days.get(1).getDayColor()));

        // Of rows with three, two and four columns, only one is bound.
        assertEquals(1, DataBinder.bindContent1List(rows(row("1", "a", "b"), row("2", "a"), row("3", "a", "b", "c"))).size());

        // Column 2 is empty, which binds as profile image "Yok"; type number and video HTML come
        // from columns 16 and 19.
        ArrayList<String> activity = row("4", "c", "", "Trek", "d", "x", "1", "2", "i1", "i2", "10", "i3", "i4", "20",
                "v", "skipped", "typeNo", "type", "0", "html");
        ActivitiesData data = DataBinder.bindActivitiesDataList(rows(activity)).get(0);
        assertEquals(Arrays.asList("Yok", "typeNo", "html"), Arrays.asList(data.getProfileImage(), data.getTypeNumber(), data.getVideoHtml()));
    }

    @Test
    public void bindersThrowOnShortRowsAndNonNumericColumns() {
        // A four-column row is too short for a chat friend and throws instead of binding with
        // defaults.
        assertThrows(IndexOutOfBoundsException.class, () -> DataBinder.bindChatFriendList(rows(row("1", "ali", "hi", "p"))));
        assertThrows(IndexOutOfBoundsException.class, () -> DataBinder.bindUserObject(row("1", "ali")));
        // An empty numeric column throws NumberFormatException rather than binding as zero.
        assertThrows(NumberFormatException.class, () -> DataBinder.bindBlockedUserList(rows(row("", "ali", "p", "1", "d"))));
        assertThrows(NumberFormatException.class, () -> DataBinder.bindFriendList(rows(row("5", "ali", "d", "p", "", "x",
                "1", "1", "0", "E", "A", "12", "3", "C"))));
    }

    @Test
    public void partsAndListsReadBackAsTheBackendWritesThem() throws Exception {
        // The cells include empty strings and non-ASCII text, which must survive joinRows, toXml
        // and Splitter.split unchanged.
        List<List<String>> list = Arrays.asList(Arrays.asList("1", "", "Şule"), Arrays.asList("2", "Ömer", ""));
        LoginResponse reply = new Persister().read(LoginResponse.class,
                StubBackend.toXml(Arrays.asList("OK", "Hoş geldin, Çağrı", StubBackend.joinRows(list))));
        assertTrue(reply.isSuccess());
        assertEquals("Hoş geldin, Çağrı", reply.getMessage());
        assertEquals(list, Splitter.split(reply.getPart3()));

        // A reply with only a status and an empty message gives empty strings, not null, for both
        // the message and the third part.
        LoginResponse refusal = new Persister().read(LoginResponse.class, StubBackend.toXml(Arrays.asList("ERROR", "")));
        assertEquals(Arrays.asList("", ""), Arrays.asList(refusal.getMessage(), refusal.getPart3()));
        assertTrue(Splitter.split(refusal.getPart3()).isEmpty());
        assertEquals("Çağrı", Base64.decode(Base64.encode("Çağrı")));
        // Base64 maps null to an empty string both ways.
        assertEquals(Arrays.asList("", ""), Arrays.asList(Base64.encode(null), Base64.decode(null)));
    }

    @Test
    public void courierLocationUpdateIsSent() throws Exception {
        StubBackend backend = TestSupport.backend();
        // Registers a handler that answers this path with success and an empty part.
        backend.on("courier_app/update_courier_location.php", r -> StubBackend.ok(""));
        // execute runs the call on the test thread, so no looper idling is needed here.
        assertTrue(TestSupport.app().getApiEndpoint().createUpdateCourierLocationRequest("7", "29.02", "41.01")
                .execute().isSuccessful());
        Request sent = backend.received().get(0);
        // The courier parameters reach the backend as given, with no Base64 encoding.
        assertEquals(Arrays.asList("courier_app/update_courier_location.php", "7", "29.02", "41.01"),
                Arrays.asList(sent.path(), sent.raw("param1"), sent.raw("param2"), sent.raw("param3")));
    }

    @Test
    public void responseControlAcceptsOnlyOk() {
        // Surrounding whitespace is ignored but case is not, and null throws NullPointerException.
        assertTrue(ResponseControl.isSuccess("OK"));
        assertTrue(ResponseControl.isSuccess(" OK\n"));
        assertFalse(ResponseControl.isSuccess("ok"));
        assertFalse(ResponseControl.isSuccess(""));
        assertThrows(NullPointerException.class, () -> ResponseControl.isSuccess(null));
    }
}
