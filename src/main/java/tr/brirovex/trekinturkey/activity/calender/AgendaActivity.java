/*
 * Shows a month calendar of the user's agenda, with days coloured from server data, and a list of
 * meeting types that filters it. initScreen prepares the dialog, adapter and month title, then
 * sends the first request. Later requests come from onResume, from month scrolling and from
 * picking a meeting type. Each request reads the shared fields mDate (which month) and mTypeId
 * (which type), so callers update those before calling sendGetAgendaListRequest. Each response
 * replaces the calendar events, and the meeting type list is filled only once. Tapping a day that
 * has an event opens the linked activity and closes this screen.
 */
package tr.brirovex.trekinturkey.activity.calender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.BaseActivity;
import tr.brirovex.trekinturkey.activity.activities.MainActivitiesActivity;
import tr.brirovex.trekinturkey.adapter.MeetingTypeListAdapter;
import tr.brirovex.trekinturkey.adapter.decoration.SimpleDividerItemDecoration;
import tr.brirovex.trekinturkey.dialog.TransparentProgressDialog;
import tr.brirovex.trekinturkey.extras.FontHelper;
import tr.brirovex.trekinturkey.manager.api.model.MeetingType;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.manager.api.response.GetAgendaListResponse;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;
import tr.brirovex.trekinturkey.util.Time;

public class AgendaActivity extends BaseActivity {

    @BindView(R.id.calendarView)
    CompactCalendarView calendarView;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.rvRequest1)
    RecyclerView rvMeetingTypes;

    private Activity m_activity;
    private TransparentProgressDialog pd;

    /**
     * Set after the first response with a body, so the meeting type list is filled once and not
     * rebuilt on every month or type change.
     */
    private boolean mMeetingTypeListInitialized = false;
    private boolean mIsSelectMentor;
    /**
     * Sent as "" until a type is picked; once chosen, the type keeps filtering requests across
     * month changes.
     */
    private String mTypeId = "";

    private User mUser;
    /**
     * Any date inside the month to request; only its month and year are sent.
     */
    private Date mDate;
    String subTitleDate;

    private MeetingTypeListAdapter mMeetingTypeListAdapter;
    private List<MeetingType> mMeetingTypes;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AgendaActivity.class));
    }

    private CompactCalendarView.CompactCalendarViewListener mCalendarViewListener = new CompactCalendarView.CompactCalendarViewListener() {
        @Override
        public void onDayClick(Date dateClicked) {
            Logger.L("On day clicked " + dateClicked.toString());
            List<Event> events = calendarView.getEvents(dateClicked);
            // Only the first event of the tapped day is used, and its data is the CalenderDate
            // attached when the events were built from the response.
            if (events.size() > 0) {
                Event ev = events.get(0);
                CalenderDate date = (CalenderDate) ev.getData();
                String dayActId = date.getDayActivityId();
                String dayType = date.getType();
                String dayTypeName = date.getTypeName();
                String dayDate = date.getDaySelectedDate();
                Intent intent= new Intent(AgendaActivity.this,MainActivitiesActivity.class);
                intent.putExtra("extra.Id", dayActId);
                intent.putExtra("extra.Title",getString(R.string.activty));
                intent.putExtra("extra.Date",dayDate);
                startActivity(intent);
                // This screen finishes after launching the detail screen, so going back from there
                // does not return to this calendar.
                finish();
            }
            // mDate is updated even when the day has no event, so later requests stay on the
            // clicked day's month.
            mDate = dateClicked;
        }

        @Override
        public void onMonthScroll(Date firstDayOfNewMonth) {
            Logger.L("Month scroller " + firstDayOfNewMonth);
            // The new month must become mDate before the request, because sendGetAgendaListRequest
            // takes month and year from it.
            mDate = firstDayOfNewMonth;
            String monthTitle = new SimpleDateFormat("MMMM/yyyy", Locale.getDefault()).format(firstDayOfNewMonth);
            tvMonth.setText(monthTitle);
            pd.show();
            sendGetAgendaListRequest();
        }
    };

    private MeetingTypeListAdapter.Callback mCallback = new MeetingTypeListAdapter.Callback(){
        @Override
        public void onMenuSelect(String typeId) {
            // The selected type replaces the filter and the current month is fetched again with
            // it.
            mTypeId = typeId;
            pd.show();
            sendGetAgendaListRequest();
        }
    };

    @Override
    protected void onResume() {
        // Refreshes on every resume, without showing the progress dialog.
        super.onResume();
        sendGetAgendaListRequest();
    }

    @Override
    public void initScreen() {
        FontHelper.applyFont(this, getWindow().getDecorView().getRootView(), getString(R.string.font));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
        m_activity = this;
        pd = new TransparentProgressDialog(m_activity, "", true);
        mDate = new Date();
        mUser = getPreferences().getUser();

        mMeetingTypes = new ArrayList<>();
        mMeetingTypeListAdapter = new MeetingTypeListAdapter(getContext(), mMeetingTypes);
        mMeetingTypeListAdapter.setCallback(mCallback);
        rvMeetingTypes.addItemDecoration(new SimpleDividerItemDecoration(this));
        rvMeetingTypes.setAdapter(mMeetingTypeListAdapter);

        // The month title is formatted with the device locale as the full month name, a slash and
        // a four-digit year.
        subTitleDate = new SimpleDateFormat("MMMM/yyyy", Locale.getDefault()).format(mDate);
        tvMonth.setText(subTitleDate);
        calendarView.invalidate();
        calendarView.shouldDrawIndicatorsBelowSelectedDays(true);
        calendarView.setUseThreeLetterAbbreviation(true);
        pd.show();
        sendGetAgendaListRequest();
    }

    @Override
    public void bindEvents() {
        calendarView.setListener(mCalendarViewListener);
    }

    @OnClick({R.id.layLeft, R.id.layRight, R.id.layBack})
    public void onViewClicked(View view) {
        if (R.id.layLeft == view.getId()) {
            calendarView.scrollLeft();
        } else if (R.id.layRight == view.getId()) {
            calendarView.scrollRight();
        } else if (R.id.layBack == view.getId()) {
            finish();
        }
    }

    private void sendGetAgendaListRequest() {
        String userId = Base64.encode(mUser.getId());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // Calendar.MONTH is zero-based, so one is added and single digits are padded: March gives
        // 2, then 3, then "03"; November gives 10, then 11, which stays "11".
        String month = Base64.encode(calendar.get(Calendar.MONTH) + 1 < 10 ?
                "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1) : String.valueOf(calendar.get(Calendar.MONTH) + 1));
        String year = Base64.encode(calendar.get(Calendar.YEAR) + "");
        // The day field is sent empty; id is the meeting type picked ("" until one is).
        String day = Base64.encode("");
        String id = Base64.encode(mTypeId);
        String lang = Base64.encode(getPreferences().getLanguage());
        String transactionType = Base64.encode("A");
        getApp().getApiEndpoint().createGetAgendaListRequest(userId, month, year, day, id, lang, transactionType).enqueue(new Callback<GetAgendaListResponse>() {
            @Override
            public void onResponse(Call<GetAgendaListResponse> call, Response<GetAgendaListResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Logger.L("AGENDA PART1 " + response.body().getPart1());
                Logger.L("AGENDA PART2 " + response.body().getPart2());
                if (!mMeetingTypeListInitialized) {
                    mMeetingTypes.clear();
                    mMeetingTypes.addAll(response.body().getMeetingTypes());
                    mMeetingTypeListAdapter.notifyDataSetChanged();
                    mMeetingTypeListInitialized = true;
                }
                List<CalenderDate> calenderItemsList = response.body().getContent2();
                // All old events are removed first, so the calendar shows only the latest response
                // for this month and type.
                calendarView.removeAllEvents();
                long time;
                for (int i = 0; i < calenderItemsList.size(); i++) {
                    // Only days flagged "1" get an event; other days stay unmarked.
                    if (calenderItemsList.get(i).getDayMeetingControl().equals("1")) {
                        // The day string is parsed with the yyyy-MM-dd pattern, and dayColor gets
                        // a "#" prefix for Color.parseColor, so "1E88E5" becomes "#1E88E5"; a
                        // value that is not a valid hex colour makes parseColor throw
                        // IllegalArgumentException.
                        time = Time.getTimeInMillis(calenderItemsList.get(i).getDaySelectedDate(), "yyyy-MM-dd");
                        String color = "#" + calenderItemsList.get(i).getDayColor();
                        Event ev = new Event(Color.parseColor(color), time, calenderItemsList.get(i));
                        calendarView.addEvent(ev);
                    }
                }
                if (pd != null) {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetAgendaListResponse> call, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_agenda;
    }
}
