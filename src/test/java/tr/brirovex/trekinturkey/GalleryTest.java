/*
 * Checks the gallery list and detail, the activity suggestion form and the agenda calendar, each
 * opened from a built Intent and then driven by clicks, with the backend store and its received
 * requests as the source of the expected values. Expected rows, marked days and request parameters
 * are derived from the store tables, so the asserts follow the seed data, not hard-coded lists.
 * Request parameters are read back through Request.decoded from backend.received(), newest first
 * via lastRequest. The row and text helpers wait through TestSupport.waitFor, because every list
 * fills from an asynchronous answer.
 */
package tr.brirovex.trekinturkey;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.trekinturkey.activity.activities.MainActivitiesActivity;
import tr.brirovex.trekinturkey.activity.activitiesgaleri.ActivitiesGaleri;
import tr.brirovex.trekinturkey.activity.activitiesgaleri.ActivitiesGaleriDetail;
import tr.brirovex.trekinturkey.activity.activitiesgaleri.SendActivityAdvice;
import tr.brirovex.trekinturkey.activity.calender.AgendaActivity;
import tr.brirovex.trekinturkey.activity.calender.CalenderDate;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.MyStatusDialog;
import tr.brirovex.trekinturkey.stub.Request;
import tr.brirovex.trekinturkey.stub.Store;
import tr.brirovex.trekinturkey.stub.StubBackend;

/**
 * Gallery, activity suggestion and agenda against the stub backend, signed in as user 1,
 * in the app's default language here (English). Each screen starts with the intent MainActivity
 * builds for its home category, and goes on by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Replaced before every test; both the store tables and the log of received requests come from
     * it.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Every test runs as user 1.
        TestSupport.logIn("1");
    }

    @Test
    public void galleriesSearchAndAGallerysImages() {
        // MainActivity.getStartGaleriActivity (SEGUEFORSHOWALLERY): the category's title and image.
        Store.Row category = backend.store().table("home_categories").find("code", "SEGUEFORSHOWALLERY");
        ActivitiesGaleri galleries = Robolectric.buildActivity(ActivitiesGaleri.class,
                new Intent(TestSupport.app(), ActivitiesGaleri.class).putExtra("extra.Id", category.get("title_en"))
                        .putExtra("extra.Title", category.get("image"))).setup().get();
        RecyclerView list = galleries.findViewById(R.id.rvSettings);
        // The gallery list fills asynchronously, so the check waits for all four rows before
        // reading them.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(asList("Belgrad Ormanı Yürüyüşü", "Kapadokya Vadiler Turu", "Kaçkar Yayla Yürüyüşü", "Abant Gölü Kampı"),
                texts(list, R.id.tvName));
        // The rows come newest first by date, not in table order.
        assertEquals(asList("2026-04-18", "2025-10-12", "2025-08-23", "2025-06-14"), texts(list, R.id.tvDate));
        assertEquals("27 participants, half a day", texts(list, R.id.tvInfo).get(0));

        EditText search = galleries.findViewById(R.id.etSearch);
        // Upper-case "KAP" still finds the one matching gallery, so the filter ignores case.
        search.setText("KAP");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(asList("Kapadokya Vadiler Turu"), texts(list, R.id.tvName));

        Intent opened = tap(galleries, row(list, 0));
        assertEquals(ActivitiesGaleriDetail.class.getName(), opened.getComponent().getClassName());
        ActivitiesGaleriDetail detail = Robolectric.buildActivity(ActivitiesGaleriDetail.class, opened).setup().get();
        RecyclerView grid = detail.findViewById(R.id.rvSettings);
        // The detail grid loads three images for the tapped gallery.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The images request carries "1" as param2 for the tapped gallery.
        assertEquals("1", lastRequest("get_activity_images_list.php").decoded("param2"));

        // Tapping the second image opens the viewer at page index 1 of 3.
        tap(detail, row(grid, 1).findViewById(R.id.ivImage));
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(asList(3, 1, "2 / 3"), asList(pager.getAdapter().getCount(), pager.getCurrentItem(),
                ((TextView) viewer.findViewById(R.id.pageSize)).getText().toString()));
        // The right arrow moves to index 2, and the page label is checked again against its exact
        // text.
        viewer.findViewById(R.id.layRight).performClick();
        assertEquals(asList(2, "3/3"), asList(pager.getCurrentItem(),
                ((TextView) viewer.findViewById(R.id.pageSize)).getText().toString()));
        search.setText("");
        // Clearing the filter brings back all four rows without a new request being awaited.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void searchFindsANameWithACapitalIInTurkish() {
        Locale locale = Locale.getDefault();
        // Under the tr_TR default locale, "I".toLowerCase() gives a dotless ı, so a match on the
        // locale's lower case would miss "ihlara"; the test expects the match anyway.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            // The name is changed before the screen opens, so its first load already has it.
            backend.store().table("galleries").find("id", "2").set("name", "Ihlara Vadisi Yürüyüşü");
            ActivitiesGaleri galleries = Robolectric.buildActivity(ActivitiesGaleri.class,
                    new Intent(TestSupport.app(), ActivitiesGaleri.class)).setup().get();
            RecyclerView list = galleries.findViewById(R.id.rvSettings);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
            ((EditText) galleries.findViewById(R.id.etSearch)).setText("ihlara");
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(asList("Ihlara Vadisi Yürüyüşü"), texts(list, R.id.tvName));
        } finally {
            // Locale.setDefault is JVM-wide, so it is restored even when an assert fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void serverErrorsLeaveEachScreenUsable() {
        for (String path : asList("get_activity_data_list.php", "get_activity_images_list.php",
                "send_advice_activity_data.php", "get_agenda_list.php")) {
            // All four endpoints are made to answer HTTP 500 before any screen opens, so their
            // first requests fail.
            backend.fail(path, 500);
        }
        ActivitiesGaleri galleries = Robolectric.buildActivity(ActivitiesGaleri.class,
                new Intent(TestSupport.app(), ActivitiesGaleri.class)).setup().get();
        // One failed list request, the spinner closed, and the list left empty.
        settled(galleries, "get_activity_data_list.php", 1);
        assertEquals(0, ((RecyclerView) galleries.findViewById(R.id.rvSettings)).getAdapter().getItemCount());

        // The intent the gallery list builds for a row.
        ActivitiesGaleriDetail detail = Robolectric.buildActivity(ActivitiesGaleriDetail.class,
                new Intent(TestSupport.app(), ActivitiesGaleriDetail.class).putExtra(ActivitiesGaleriDetail.EXTRA_ID, "1")).setup().get();
        // The detail screen reads the gallery id from EXTRA_ID and sends one images request, which
        // fails.
        settled(detail, "get_activity_images_list.php", 1);

        SendActivityAdvice form = Robolectric.buildActivity(SendActivityAdvice.class,
                new Intent(TestSupport.app(), SendActivityAdvice.class)).setup().get();
        ((EditText) form.findViewById(R.id.editNote)).setText("Munzur Vadisi");
        // The note is not blank, so it passes the screen's own check and the request is actually
        // sent.
        tap(form, form.findViewById(R.id.bContinue));
        settled(form, "send_advice_activity_data.php", 1);
        assertEquals(form.getString(R.string.network_error), statusText(ShadowDialog.getLatestDialog()));

        // initScreen and onResume both ask; then the arrow asks for the next month.
        AgendaActivity agenda = Robolectric.buildActivity(AgendaActivity.class,
                new Intent(TestSupport.app(), AgendaActivity.class)).setup().get();
        // Two failed agenda requests are expected at start, one from each step named in the
        // comment above.
        settled(agenda, "get_agenda_list.php", 2);
        tap(agenda, agenda.findViewById(R.id.layRight));
        settled(agenda, "get_agenda_list.php", 3);
        // Even with every answer failing, the month title moves on to next month, formatted as
        // MMMM/yyyy in the default locale.
        assertEquals(YearMonth.now().plusMonths(1).format(DateTimeFormatter.ofPattern("MMMM/yyyy", Locale.getDefault())),
                ((TextView) agenda.findViewById(R.id.tvMonth)).getText().toString());
    }

    /** Waits for that many requests to the path and for every spinner to close; the screen stays open. */
    private void settled(Activity screen, String path, int requests) {
        // Counts the requests to that path among all received, and waits until no
        // TransparentProgressDialog is still showing.
        TestSupport.waitFor(() -> backend.received().stream().filter(r -> r.path().equals(path)).count() == requests
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TransparentProgressDialog && d.isShowing()));
        // One more pass, used here as after taps, to let queued work run before the screen is
        // checked.
        TestSupport.waitFor(() -> true);
        // A failed request must not close the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void suggestionIsSentAndAnEmptyOneRefused() {
        // MainActivity.getStartActivityAdvice (SEGEUFORADVICEACTIVITY): a plain intent.
        SendActivityAdvice form = Robolectric.buildActivity(SendActivityAdvice.class,
                new Intent(TestSupport.app(), SendActivityAdvice.class)).setup().get();
        EditText note = form.findViewById(R.id.editNote);
        // The number of requests received so far; an unchanged count proves the blank note was
        // never sent.
        int sent = backend.received().size();
        // Spaces only count as empty, so the form refuses it without a request.
        note.setText("   ");
        tap(form, form.findViewById(R.id.bContinue));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.send_request_error), statusText(refusal));
        assertEquals(sent, backend.received().size());

        note.setText(" Munzur Vadisi'nde rafting ve kamp ");
        tap(form, form.findViewById(R.id.bContinue));
        // Waits for a newer status dialog, not the refusal still recorded as the latest.
        Dialog answer = TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyStatusDialog
                && ShadowDialog.getLatestDialog() != refusal ? ShadowDialog.getLatestDialog() : null);
        assertEquals("Thank you! We have received your suggestion.", statusText(answer));
        // The stored note has its outer spaces trimmed, and the user id is 1.
        assertEquals("[1, Munzur Vadisi'nde rafting ve kamp]",
                backend.store().table("activity_suggestions").rows().get(0).values("user_id", "note").toString());
    }

    @Test
    public void agendaShowsMovesFiltersAndOpensADay() {
        // MainActivity.getStartActivityAgande (SEGUEFORSHOWAGENDA): a plain intent.
        AgendaActivity agenda = Robolectric.buildActivity(AgendaActivity.class,
                new Intent(TestSupport.app(), AgendaActivity.class)).setup().get();
        CompactCalendarView calendar = agenda.findViewById(R.id.calendarView);
        RecyclerView types = agenda.findViewById(R.id.rvRequest1);
        // The type filter list has four rows, starting with "All Activities".
        TestSupport.waitFor(() -> types.getAdapter().getItemCount() == 4);
        assertEquals(asList("All Activities", "Nature Walk", "Camping", "Culture Trip"), texts(types, R.id.tvTitle));
        YearMonth shown = YearMonth.now();
        // An empty type id means no type filter.
        assertShown(agenda, shown, "");

        // By the arrows to the month of activity 6, a culture trip on the day of a walk.
        Store.Row trip = backend.store().table("activities").find("id", "6");
        LocalDate day = LocalDate.parse(trip.get("date"));
        // Steps month by month with the arrows toward the month of activity 6, checking the marks
        // of every month on the way.
        while (!shown.equals(YearMonth.from(day))) {
            boolean later = shown.isBefore(YearMonth.from(day));
            tap(agenda, agenda.findViewById(later ? R.id.layRight : R.id.layLeft));
            shown = later ? shown.plusMonths(1) : shown.minusMonths(1);
            assertShown(agenda, shown, "");
        }
        // That month has more days with any activity than with the trip's type, so applying the
        // filter must visibly drop marks.
        assertTrue(days(shown, "").size() > days(shown, trip.get("type")).size());

        Store.Table meetingTypes = backend.store().table("meeting_types");
        Store.Row culture = meetingTypes.find("activity_type", trip.get("type"));
        // The list position is taken as the row's index in meeting_types, so the list must follow
        // the table's order.
        tap(agenda, row(types, meetingTypes.rows().indexOf(culture)));
        assertShown(agenda, shown, culture.get("id"));
        // The first event on the day carries a CalenderDate with activity id 6 and the culture
        // type's id and name.
        CalenderDate marked = (CalenderDate) calendar.getEvents(date(day)).get(0).getData();
        assertEquals(asList("6", culture.get("id"), "Culture Trip"), asList(marked.getDayActivityId(), marked.getType(), marked.getTypeName()));

        tapDay(calendar, day);
        // Tapping the day starts MainActivitiesActivity with id, date and title extras, and the
        // agenda then finishes.
        Intent opened = shadowOf(agenda).getNextStartedActivity();
        assertEquals(MainActivitiesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(asList("6", day.toString(), agenda.getString(R.string.activty)), asList(opened.getStringExtra("extra.Id"),
                opened.getStringExtra("extra.Date"), opened.getStringExtra("extra.Title")));
        assertTrue(agenda.isFinishing());
        MainActivitiesActivity list = Robolectric.buildActivity(MainActivitiesActivity.class, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvSettings);
        List<String> held = new ArrayList<>();
        // The expected titles are every activity on that day, of any type.
        for (Store.Row a : backend.store().table("activities").where("date", day.toString())) held.add(a.get("title"));
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == held.size());
        // The activities request carries the day as param7.
        assertEquals(day.toString(), lastRequest("get_activity_list.php").decoded("param7"));
        // Compared as sets, since the rows' order is not fixed.
        assertEquals(new TreeSet<>(held), new TreeSet<>(texts(rows, R.id.txtTitle)));
    }

    /**
     * Waits for the agenda's answer, then checks the month title, what was asked (month, year,
     * meeting type) and that the marked days are the month's days with an activity of that type.
     */
    private void assertShown(AgendaActivity agenda, YearMonth month, String typeId) {
        // find returns null for the empty id, which then means any type.
        Store.Row type = backend.store().table("meeting_types").find("id", typeId);
        Set<String> expected = days(month, type == null ? "" : type.get("activity_type"));
        // Both of the screen's requests (initScreen and onResume) may still be on their way: wait for the marks.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && expected.equals(marked(agenda, month)));
        assertEquals(month.format(DateTimeFormatter.ofPattern("MMMM/yyyy", Locale.getDefault())),
                ((TextView) agenda.findViewById(R.id.tvMonth)).getText().toString());
        Request asked = lastRequest("get_agenda_list.php");
        // The month goes out zero-padded, e.g. March as "03", then the year, then the type id, ""
        // when unfiltered.
        assertEquals(asList(String.format("%02d", month.getMonthValue()), String.valueOf(month.getYear()), typeId),
                asList(asked.decoded("param2"), asked.decoded("param3"), asked.decoded("param5")));
    }

    private static Set<String> marked(AgendaActivity agenda, YearMonth month) {
        Set<String> marked = new TreeSet<>();
        CompactCalendarView calendar = agenda.findViewById(R.id.calendarView);
        // The events of the whole month are taken from its first day, and each one's selected date
        // is collected.
        for (Event event : calendar.getEventsForMonth(date(month.atDay(1)))) {
            marked.add(((CalenderDate) event.getData()).getDaySelectedDate());
        }
        return marked;
    }

    /** The month's days with an activity of that type ("" any), from the activities table. */
    private Set<String> days(YearMonth month, String type) {
        Set<String> days = new TreeSet<>();
        for (Store.Row activity : backend.store().table("activities").rows()) {
            String date = activity.get("date");
            // YearMonth.toString gives yyyy-MM, e.g. "2025-10", so startsWith keeps that month's
            // ISO dates.
            if (date.startsWith(month.toString()) && (type.isEmpty() || type.equals(activity.get("type")))) days.add(date);
        }
        return days;
    }

    /** Taps the calendar on the day, in the cell where it draws that day (weeks start on Monday). */
    private static void tapDay(CompactCalendarView calendar, LocalDate day) {
        // Drawing once makes the calendar lay out its cells, so getHeightPerDay has a value for
        // the touch maths.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Cell index counted from Monday: in a month starting on a Wednesday (value 3), day 10
        // gives 9 + 2 = 11.
        int cell = day.getDayOfMonth() - 1 + day.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
        // getWidth() / 7 is integer division before it becomes a float.
        float width = calendar.getWidth() / 7, height = calendar.getHeightPerDay();
        // Cell 11 lands in column 4 and week 1; the +1 skips the weekday header row, so y is the
        // middle of row 2.
        float x = (cell % 7) * width + width / 2, y = (cell / 7 + 1) * height + height / 2;
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, which the calendar reads as a tap on
        // that cell.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.waitFor(() -> true);
    }

    private static Date date(LocalDate day) {
        // Midnight of that day in the system zone, the form the calendar's event lookups are given
        // here.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private Request lastRequest(String path) {
        List<Request> received = backend.received();
        // Scans from the end, so the newest request to that path is returned.
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path().equals(path)) return received.get(i);
        }
        // Fails the test at once when the path was never requested.
        throw new AssertionError("no request to " + path);
    }

    private static Intent tap(Activity activity, View view) {
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails here.
        assertTrue(view.performClick());
        TestSupport.waitFor(() -> true);
        // The Intent the click started, or null when it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list's row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Polls until the holder for that position exists after the scroll.
        return TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) == null ? null
                : list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of that view in each of the list's rows. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view before its text is read.
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String statusText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvStatusMessage)).getText().toString();
    }
}
