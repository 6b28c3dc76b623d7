/*
 * Turns rows of strings, each an inner list of columns, into model objects by reading fixed column
 * positions. Each list binder walks the outer list in order, creates one model per row, copies
 * columns into it through setters, and returns a new ArrayList in the same row order. Two binders
 * build a single User from one row instead. Nothing is shared between calls, so they can run in
 * any order. A few columns are parsed as int, and a few empty values are swapped for fixed
 * defaults.
 */
package tr.brirovex.trekinturkey.manager.api;

import java.util.ArrayList;
import java.util.List;

import tr.brirovex.trekinturkey.activity.calender.CalenderAttendActivityDate;
import tr.brirovex.trekinturkey.activity.calender.CalenderDate;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesData;
import tr.brirovex.trekinturkey.manager.api.model.ActivitiesGaleriData;
import tr.brirovex.trekinturkey.manager.api.model.ActivitySpecialData;
import tr.brirovex.trekinturkey.manager.api.model.AttendActivityData;
import tr.brirovex.trekinturkey.manager.api.model.AttendedList;
import tr.brirovex.trekinturkey.manager.api.model.BlockedUser;
import tr.brirovex.trekinturkey.manager.api.model.Category;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.ChatMessage;
import tr.brirovex.trekinturkey.manager.api.model.Content1;
import tr.brirovex.trekinturkey.manager.api.model.Friend;
import tr.brirovex.trekinturkey.manager.api.model.FriendRequest;
import tr.brirovex.trekinturkey.manager.api.model.FriendSettingData;
import tr.brirovex.trekinturkey.manager.api.model.FriendshipSettings;
import tr.brirovex.trekinturkey.manager.api.model.Galeri;
import tr.brirovex.trekinturkey.manager.api.model.InitCourier;
import tr.brirovex.trekinturkey.manager.api.model.IntroScreen;
import tr.brirovex.trekinturkey.manager.api.model.MainScreen;
import tr.brirovex.trekinturkey.manager.api.model.MainScreenNo;
import tr.brirovex.trekinturkey.manager.api.model.MeetingType;
import tr.brirovex.trekinturkey.manager.api.model.NewChatFriend;
import tr.brirovex.trekinturkey.manager.api.model.Notification;
import tr.brirovex.trekinturkey.manager.api.model.NotificationSettingData;
import tr.brirovex.trekinturkey.manager.api.model.Order;
import tr.brirovex.trekinturkey.manager.api.model.PracticalSolutionsData;
import tr.brirovex.trekinturkey.manager.api.model.SettingsData;
import tr.brirovex.trekinturkey.manager.api.model.StationData;
import tr.brirovex.trekinturkey.manager.api.model.TitleData;
import tr.brirovex.trekinturkey.manager.api.model.User;
import tr.brirovex.trekinturkey.util.Logger;

/**
 * Holder of static binders only, with no fields. Each method reads just its argument and builds
 * new objects. An empty outer list gives an empty result. A null outer list fails in the for-each
 * loop with NullPointerException. A row shorter than the highest index a binder reads throws
 * IndexOutOfBoundsException and aborts the whole call.
 */
public class DataBinder {
  /**
   * Reads columns 0, 1, 3 and 4 and skips column 2. Photo comes from column 3 and city from column
   * 4, so each row needs at least five columns. Column 0 must be numeric.
   */
  public static List<Friend> bindSearchFriendList(ArrayList<ArrayList<String>> searchFriendListArrayList) {
        List<Friend> friendList = new ArrayList<Friend>();
        for (List<String> item : searchFriendListArrayList) {
        Friend friend = new Friend();
        // An empty or non-numeric id throws NumberFormatException out of the method. The rows
        // already built are discarded, and no partial list is returned.
        friend.setUserId(Integer.parseInt(item.get(0)));
        friend.setUsername(item.get(1));
        friend.setCity(item.get(4));
        friend.setPhoto(item.get(3));
        friendList.add(friend);
        }
        return friendList;
        }


  /**
   * Uses the layout id, name, city, photo at columns 0 to 3. bindNewChatFriendList returns the
   * same type but puts details at 2 and city at 5, so a row shaped for one binder gives wrong
   * fields in the other.
   */
  public static List<NewChatFriend> bindRandomChatFriendList(ArrayList<ArrayList<String>> NewChatFriendListArrayList) {
        List<NewChatFriend> friendList = new ArrayList<NewChatFriend>();
        for (List<String> item : NewChatFriendListArrayList) {
        NewChatFriend friend = new NewChatFriend();
        friend.setId(Integer.parseInt(item.get(0)));
        friend.setName(item.get(1));
        friend.setCity(item.get(2));
        friend.setPhoto(item.get(3));
        friendList.add(friend);
        }
        return friendList;
        }


   /**
    * Six-column layout: id, name, details, photo, gender, city. Only column 0 is parsed, so only
    * it can raise NumberFormatException.
    */
   public static List<NewChatFriend> bindNewChatFriendList(ArrayList<ArrayList<String>> NewChatFriendListArrayList) {
        List<NewChatFriend> friendList = new ArrayList<NewChatFriend>();
        for (List<String> item : NewChatFriendListArrayList) {
        NewChatFriend friend = new NewChatFriend();
        friend.setId(Integer.parseInt(item.get(0)));
        friend.setName(item.get(1));
        friend.setDetails(item.get(2));
        friend.setPhoto(item.get(3));
        friend.setGender(item.get(4));
        friend.setCity(item.get(5));
        friendList.add(friend);
        }
        return friendList;
        }


    /**
     * Both column 0 and column 4 are parsed as int. An empty badge count here throws
     * NumberFormatException, whereas bindFriendList maps an empty badge to 0.
     */
    public static List<ChatFriend> bindChatFriendList(ArrayList<ArrayList<String>> chatFriendListArrayList) {
        List<ChatFriend> friendList = new ArrayList<ChatFriend>();
        for (List<String> item : chatFriendListArrayList) {
        ChatFriend friend = new ChatFriend();
        friend.setId(Integer.parseInt(item.get(0)));
        friend.setName(item.get(1));
        friend.setLastMessage(item.get(2));
        friend.setPhoto(item.get(3));
        // For example, a row whose column 4 is "2" gets a badge count of 2, and a row with "" in
        // that column aborts the bind.
        friend.setBadgeCount(Integer.parseInt(item.get(4)));
        friendList.add(friend);
        }
        return friendList;
        }

    /**
     * Seven columns are needed. Columns 2, 3 and 5 are parsed as int, while 0, 1, 4 and 6 stay
     * text. bindSettingsDataList reads the same seven positions but keeps every value as a string,
     * so it accepts rows that this binder rejects.
     */
    public static List<FriendshipSettings> bindFriendshipSettingsList(ArrayList<ArrayList<String>> appSettingsItemListArrayList) {
        List<FriendshipSettings> friendSettingsList = new ArrayList<FriendshipSettings>();
        for (List<String> aAppSettingsItemList : appSettingsItemListArrayList) {
        FriendshipSettings friendSettings = new FriendshipSettings();
        friendSettings.setName(aAppSettingsItemList.get(0));
        friendSettings.setImage(aAppSettingsItemList.get(1));
        friendSettings.setType(Integer.parseInt(aAppSettingsItemList.get(2)));
        friendSettings.setBadgeValue(Integer.parseInt(aAppSettingsItemList.get(3)));
        friendSettings.setSegmentValue(aAppSettingsItemList.get(4));
        friendSettings.setToggleValue(Integer.parseInt(aAppSettingsItemList.get(5)));
        friendSettings.setSegue(aAppSettingsItemList.get(6));
        friendSettingsList.add(friendSettings);
        }
        return friendSettingsList;
        }

  /**
   * All four columns, id included, are kept as strings, so no value can fail to parse; only a row
   * with fewer than four columns throws.
   */
  public static List<AttendedList> bindAttendedList(ArrayList<ArrayList<String>> AttendedListArrayList) {
        List<AttendedList> friendList = new ArrayList<AttendedList>();
        for (List<String> item : AttendedListArrayList) {
        AttendedList friend = new AttendedList();
        friend.setId(item.get(0));
        friend.setName(item.get(1));
        friend.setDate(item.get(2));
        friend.setInfo(item.get(3));
        friendList.add(friend);
        }
        return friendList;
        }

  /**
   * Needs at least fourteen columns, 0 through 13. Columns 0, 5, 6, 7, 8 and 11 are parsed as int
   * and must be numeric. Column 4 is also numeric but tolerates empty.
   */
  public static List<Friend> bindFriendList(ArrayList<ArrayList<String>> friendListArrayList) {
        List<Friend> friendList = new ArrayList<Friend>();
        for (List<String> item : friendListArrayList) {
        Friend friend = new Friend();
        friend.setUserId(Integer.parseInt(item.get(0)));
        friend.setUsername(item.get(1));
        friend.setFriendDetails(item.get(2));
        friend.setPhoto(item.get(3));
        // Only the badge column has an empty-string fallback. For example, "" gives 0 and "5"
        // gives 5. Every other numeric column here still throws on "". A null in column 4 would
        // throw NullPointerException at contentEquals.
        if (item.get(4).contentEquals("")) {
        friend.setBadgeCount(0);
        } else {
        friend.setBadgeCount(Integer.parseInt(item.get(4)));
        }
        friend.setBlockedMe(Integer.parseInt(item.get(5)));
        friend.setBlocked(Integer.parseInt(item.get(6)));
        friend.setProfileStatus(Integer.parseInt(item.get(7)));
        friend.setChatStatus(Integer.parseInt(item.get(8)));
        friend.setGender(item.get(9));
        friend.setCity(item.get(10));
        // The followers count is parsed, while the check-ins count in column 12 is kept as text,
        // so only the former rejects non-numeric input.
        friend.setFollowers(Integer.parseInt(item.get(11)));
        friend.setCheckins(item.get(12));
        friend.setmCity1(item.get(13));
        friendList.add(friend);
        }
        return friendList;
        }

  /**
   * Same seven-column positions as bindFriendsSettingsDataList, but it builds SettingsData. No
   * column is parsed, so any string content is accepted as is.
   */
  public static List<SettingsData> bindSettingsDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<SettingsData> settingList = new ArrayList<SettingsData>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        // The local variable reuses the class name. Inside the loop body that name means this
        // row's instance.
        SettingsData SettingsData = new SettingsData();
        SettingsData.setName(aAppSettingsItemList.get(0));
        SettingsData.setImage(aAppSettingsItemList.get(1));
        SettingsData.setType(aAppSettingsItemList.get(2));
        SettingsData.setBadge(aAppSettingsItemList.get(3));
        SettingsData.setProfilSegment(aAppSettingsItemList.get(4));
        SettingsData.setToogle(aAppSettingsItemList.get(5));
        SettingsData.setSeque(aAppSettingsItemList.get(6));
        settingList.add(SettingsData);
        }
        return settingList;
        }

    /**
     * Mirrors bindSettingsDataList column for column. Only the model type differs, so both must
     * change together if the row layout changes.
     */
    public static List<FriendSettingData> bindFriendsSettingsDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<FriendSettingData> settingList = new ArrayList<FriendSettingData>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        FriendSettingData FriendSettingData = new FriendSettingData();
        FriendSettingData.setName(aAppSettingsItemList.get(0));
        FriendSettingData.setImage(aAppSettingsItemList.get(1));
        FriendSettingData.setType(aAppSettingsItemList.get(2));
        FriendSettingData.setBadge(aAppSettingsItemList.get(3));
        FriendSettingData.setProfilSegment(aAppSettingsItemList.get(4));
        FriendSettingData.setToogle(aAppSettingsItemList.get(5));
        FriendSettingData.setSeque(aAppSettingsItemList.get(6));
        settingList.add(FriendSettingData);
        }
        return settingList;
        }


  /**
   * Needs seven columns. Column 5 is normalised before storing, and the others are copied
   * unchanged.
   */
  public static List<CalenderDate> bindCalenderDateDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<CalenderDate> settingList = new ArrayList<CalenderDate>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        CalenderDate CalenderDate = new CalenderDate();
        CalenderDate.setDayNumber(aAppSettingsItemList.get(0));
        CalenderDate.setDayCurrentDate(aAppSettingsItemList.get(1));
        CalenderDate.setDayMeetingControl(aAppSettingsItemList.get(2));
        CalenderDate.setDayDayOfWeek(aAppSettingsItemList.get(3));
        CalenderDate.setDaySelectedDate(aAppSettingsItemList.get(4));
        // Both empty and "0" are stored as "0", so readers of the day color see one value for "no
        // color". For example, "" gives "0", "0" gives "0" and "3" gives "3". A null in column 5
        // would throw NullPointerException here.
        if (aAppSettingsItemList.get(5).contentEquals("") || aAppSettingsItemList.get(5).contentEquals("0")) {
        CalenderDate.setDayColor("0");
        } else {
        CalenderDate.setDayColor(aAppSettingsItemList.get(5));
        }
        CalenderDate.setDayActivityId(aAppSettingsItemList.get(6));
        settingList.add(CalenderDate);
        }
        return settingList;
        }


   /**
    * Four string columns: id, name, image and date color, with no parsing or defaults.
    */
   public static List<CalenderAttendActivityDate> bindCalenderActivityDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<CalenderAttendActivityDate> settingList = new ArrayList<CalenderAttendActivityDate>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        CalenderAttendActivityDate s = new CalenderAttendActivityDate();
        s.setId(aAppSettingsItemList.get(0));
        s.setName(aAppSettingsItemList.get(1));
        s.setImage(aAppSettingsItemList.get(2));
        s.setDatecolor(aAppSettingsItemList.get(3));
        settingList.add(s);
        }
        return settingList;
        }

  /**
   * Reads only column 0 and ignores any further columns. An empty inner row throws
   * IndexOutOfBoundsException.
   */
  public static List<Galeri> bindGaleriList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<Galeri> settingList = new ArrayList<Galeri>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        Galeri Galeri = new Galeri();
        Galeri.setImage(aAppSettingsItemList.get(0));
        settingList.add(Galeri);
        }
        return settingList;}

  /**
   * Six string columns. Columns 4 and 5 feed two separate city fields, so their order in the row
   * matters.
   */
  public static List<AttendActivityData> bindAttendUserDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<AttendActivityData> settingList = new ArrayList<AttendActivityData>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        AttendActivityData AttendActivityData = new AttendActivityData();
        AttendActivityData.setId(aAppSettingsItemList.get(0));
        AttendActivityData.setName(aAppSettingsItemList.get(1));
        AttendActivityData.setLastChatMessage(aAppSettingsItemList.get(2));
        AttendActivityData.setPhoto(aAppSettingsItemList.get(3));
        AttendActivityData.setCity(aAppSettingsItemList.get(4));
        AttendActivityData.setCity1(aAppSettingsItemList.get(5));
        settingList.add(AttendActivityData);
        }
        return settingList;
        }

    /**
     * Needs twenty-four columns, 0 through 23, all kept as strings. Only the profile image column
     * gets a default.
     */
    public static List<ActivitySpecialData> bindActivitiesSpecialDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<ActivitySpecialData> settingList = new ArrayList<ActivitySpecialData>();
        // Loop through the activities.
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        ActivitySpecialData pbo = new ActivitySpecialData();
        pbo.setId(aAppSettingsItemList.get(0));
        pbo.setCelltype(aAppSettingsItemList.get(1));
        // An empty image column is replaced with the fixed string "Yok", so the field never holds
        // "". Any other value passes through unchanged. bindActivitiesDataList, bindSliderList and
        // bindSliderList1 apply the same rule.
        if (aAppSettingsItemList.get(2).contentEquals("")) {
        pbo.setProfileImage("Yok");
        } else {
        pbo.setProfileImage(aAppSettingsItemList.get(2));
        }
        pbo.setTitle(aAppSettingsItemList.get(3));
        pbo.setDate(aAppSettingsItemList.get(4));
        pbo.setDetail(aAppSettingsItemList.get(5));
        pbo.setContent1(aAppSettingsItemList.get(6));
        pbo.setContent2(aAppSettingsItemList.get(7));
        pbo.setInfo1(aAppSettingsItemList.get(8));
        pbo.setInfo2(aAppSettingsItemList.get(9));
        pbo.setTotalUser(aAppSettingsItemList.get(10));
        pbo.setInfo3(aAppSettingsItemList.get(11));
        pbo.setInfo4(aAppSettingsItemList.get(12));
        pbo.setCapacity(aAppSettingsItemList.get(13));
        pbo.setVideoUrl(aAppSettingsItemList.get(14));
        pbo.setVideoUrl1(aAppSettingsItemList.get(15));
        pbo.setPrice(aAppSettingsItemList.get(16));
        pbo.setIsSavedActivity(aAppSettingsItemList.get(17));
        pbo.setLat(aAppSettingsItemList.get(18));
        pbo.setLng(aAppSettingsItemList.get(19));
        pbo.setLat1(aAppSettingsItemList.get(20));
        pbo.setLng2(aAppSettingsItemList.get(21));
        pbo.setStatus(aAppSettingsItemList.get(22));
        pbo.setStatusMessage(aAppSettingsItemList.get(23));
        settingList.add(pbo);}
        return settingList;}


    /**
     * Reads columns 0 to 14 and 16 to 19 and never reads column 15, so each row needs at least
     * twenty columns. The first fifteen positions match bindActivitiesSpecialDataList.
     */
    public static List<ActivitiesData> bindActivitiesDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<ActivitiesData> settingList = new ArrayList<ActivitiesData>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        ActivitiesData pbo = new ActivitiesData();
        pbo.setId(aAppSettingsItemList.get(0));
        pbo.setCelltype(aAppSettingsItemList.get(1));
        if (aAppSettingsItemList.get(2).contentEquals("")) {
        pbo.setProfileImage("Yok");
        } else {
        pbo.setProfileImage(aAppSettingsItemList.get(2));
        }
        pbo.setTitle(aAppSettingsItemList.get(3));
        pbo.setDate(aAppSettingsItemList.get(4));
        pbo.setDetail(aAppSettingsItemList.get(5));
        pbo.setContent1(aAppSettingsItemList.get(6));
        pbo.setContent2(aAppSettingsItemList.get(7));
        pbo.setInfo1(aAppSettingsItemList.get(8));
        pbo.setInfo2(aAppSettingsItemList.get(9));
        pbo.setTotalUser(aAppSettingsItemList.get(10));
        pbo.setInfo3(aAppSettingsItemList.get(11));
        pbo.setInfo4(aAppSettingsItemList.get(12));
        pbo.setCapacity(aAppSettingsItemList.get(13));
        pbo.setVideoUrl(aAppSettingsItemList.get(14));
        // Column 15 is skipped. The type number comes from column 16, the type from 17, the
        // YouTube flag from 18 and the video HTML from 19.
        pbo.setTypeNumber(aAppSettingsItemList.get(16));
        pbo.setType(aAppSettingsItemList.get(17));
        pbo.setIsYoutube(aAppSettingsItemList.get(18));
        pbo.setVideoHtml(aAppSettingsItemList.get(19));
        settingList.add(pbo);}
        return settingList;}

    /**
     * Four string columns: id, name, date and info.
     */
    public static List<ActivitiesGaleriData> bindActivitiesGaleriDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<ActivitiesGaleriData> settingList = new ArrayList<ActivitiesGaleriData>();
        // Loop through the activities.
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        ActivitiesGaleriData pbo = new ActivitiesGaleriData();
        pbo.setId(aAppSettingsItemList.get(0));
        pbo.setName(aAppSettingsItemList.get(1));
        pbo.setDate(aAppSettingsItemList.get(2));
        pbo.setInfo(aAppSettingsItemList.get(3));
        
        settingList.add(pbo);
        
        }
        
        return settingList;
        }
    
    
    /**
     * Two string columns, id and name; any extra columns are ignored.
     */
    public static List<TitleData> bindTitleDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<TitleData> settingList = new ArrayList<TitleData>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        TitleData pbo = new TitleData();
        pbo.setId(aAppSettingsItemList.get(0));
        pbo.setName(aAppSettingsItemList.get(1));
        
        settingList.add(pbo);
        
        }
        
        return settingList;
        }
    
    
    
    /**
     * Three string columns. The setting value stays text, so no parse error can occur.
     */
    public static List<NotificationSettingData> bindNotificationSettingsDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<NotificationSettingData> settingList = new ArrayList<NotificationSettingData>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        NotificationSettingData pbo = new NotificationSettingData();
        pbo.setId(aAppSettingsItemList.get(0));
        pbo.setTitle(aAppSettingsItemList.get(1));
        pbo.setValue(aAppSettingsItemList.get(2));
        settingList.add(pbo);
        }
        
        return settingList;
        }
    
    
    
    /**
     * Title from column 0 and detail from column 1; no id column is read.
     */
    public static List<PracticalSolutionsData> bindPracticalDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<PracticalSolutionsData> settingList = new ArrayList<PracticalSolutionsData>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
            PracticalSolutionsData pbo = new PracticalSolutionsData();
        pbo.setTitle(aAppSettingsItemList.get(0));
        pbo.setDetail(aAppSettingsItemList.get(1));
        settingList.add(pbo);
        }
        
        return settingList;
        }
    
    
    
    /**
     * Picks the layout by row size. Exactly 19 columns means the full row, including station and
     * four social fields. Any other size reads only columns 0 to 13, fills the social fields with
     * "-" and leaves station unset.
     */
    public static User bindUserObject(ArrayList<String> userRow) {
        User user = new User();
        // For example, a 19-column row takes Instagram from column 18, while a 14-column row
        // stores "-". A 20-column row also takes the else branch and drops its extra columns. A
        // row with fewer than fourteen columns throws IndexOutOfBoundsException.
        if (userRow.size() == 19) {
        user.setId(userRow.get(0));
        user.setName(userRow.get(1));
        user.setSurname(userRow.get(2));
        user.setEmail(userRow.get(3));
        user.setPhoto(userRow.get(4));
        user.setMobile(userRow.get(5));
        user.setCity(userRow.get(6));
        user.setCountry(userRow.get(7));
        user.setGender(userRow.get(8));
        user.setDateofbirth(userRow.get(9));
        user.setMarried(userRow.get(10));
        user.setEducation(userRow.get(11));
        user.setSchool(userRow.get(12));
        user.setInfo(userRow.get(13));
        user.setUserStation(userRow.get(14));
        user.setFacebook(userRow.get(15));
        user.setTwitter(userRow.get(16));
        user.setLinked(userRow.get(17));
        user.setInstagram(userRow.get(18));
        } else {
        // Columns 0 to 13 use the same positions as the full branch, so both branches agree on the
        // shared fields.
        user.setId(userRow.get(0));
        user.setName(userRow.get(1));
        user.setSurname(userRow.get(2));
        user.setEmail(userRow.get(3));
        user.setPhoto(userRow.get(4));
        user.setMobile(userRow.get(5));
        user.setCity(userRow.get(6));
        user.setCountry(userRow.get(7));
        user.setGender(userRow.get(8));
        user.setDateofbirth(userRow.get(9));
        user.setMarried(userRow.get(10));
        user.setEducation(userRow.get(11));
        user.setSchool(userRow.get(12));
        user.setInfo(userRow.get(13));
        // The user station is not set in this branch, so it keeps whatever value a new User starts
        // with.
        user.setFacebook("-");
        user.setTwitter("-");
        user.setLinked("-");
        user.setInstagram("-");
        }
        
        return user;
        }
    
    
    
    /**
     * Four string columns in the order id, text, title, date. Text sits before title in the row,
     * unlike most other binders here.
     */
    public static List<Notification> bindNotificationList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<Notification> settingList = new ArrayList<Notification>();
        for (List<String> aList : arrayListArrayList) {
            Notification notifyItem = new Notification();
        notifyItem.setId(aList.get(0));
        notifyItem.setText(aList.get(1));
        notifyItem.setTitle(aList.get(2));
        notifyItem.setDate(aList.get(3));
        settingList.add(notifyItem);
        }
        return settingList;
        }
    
    
    /**
     * Five string columns. The badge value is kept as text, so an empty badge is stored as ""
     * rather than failing.
     */
    public static List<InitCourier> bindInitCourierDataList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<InitCourier> settingList = new ArrayList<InitCourier>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        InitCourier initCourier = new InitCourier();
        initCourier.setId(aAppSettingsItemList.get(0));
        initCourier.setTitle(aAppSettingsItemList.get(1));
        initCourier.setImage(aAppSettingsItemList.get(2));
        initCourier.setPrepareSegue(aAppSettingsItemList.get(3));
        initCourier.setBadgeValue(aAppSettingsItemList.get(4));
        settingList.add(initCourier);
        }
        return settingList;
        }
    
    
    /**
     * Six columns in an order of their own: email at 2, mobile at 3, city at 4, photo at 5.
     * bindUserObject has photo at 4, so the two layouts are not interchangeable. Surname and the
     * social fields are not set.
     */
    public static User bindCourierUserObject(ArrayList<String> userRow) {
        User user = new User();
        user.setId(userRow.get(0));
        user.setName(userRow.get(1));
        user.setEmail(userRow.get(2));
        user.setMobile(userRow.get(3));
        user.setCity(userRow.get(4));
        user.setPhoto(userRow.get(5));
        return user;
        }

    /**
     * Four string columns: title, explanation, image and a second image.
     */
    public static List<IntroScreen> bindIntroScreenItemList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<IntroScreen> settingList = new ArrayList<IntroScreen>();
        for (List<String> aArrayListArrayList : arrayListArrayList) {
        IntroScreen IntroScreen = new IntroScreen();
        IntroScreen.setTitle(aArrayListArrayList.get(0));
        IntroScreen.setExp(aArrayListArrayList.get(1));
        IntroScreen.setImage(aArrayListArrayList.get(2));
        IntroScreen.setmImage1(aArrayListArrayList.get(3));
        settingList.add(IntroScreen);
        }
        return settingList;
        }

  /**
   * Needs thirteen columns, 0 through 12, all kept as strings. Totals and statuses are not parsed,
   * so any text is accepted.
   */
  public static List<Order> bindOrderList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<Order> settingList = new ArrayList<Order>();
        for (List<String> aMenuItem_ItemList : arrayListArrayList) {
        Order order = new Order();
        order.setId(aMenuItem_ItemList.get(0));
        order.setRefId(aMenuItem_ItemList.get(1));
        order.setProductDetails(aMenuItem_ItemList.get(2));
        order.setTotalPayment(aMenuItem_ItemList.get(3));
        order.setPaymentMethodText(aMenuItem_ItemList.get(4));
        order.setOrderStatus(aMenuItem_ItemList.get(5));
        order.setRequestOrderStatusText(aMenuItem_ItemList.get(6));
        order.setOrderDate(aMenuItem_ItemList.get(7));
        order.setRequestOrderType(aMenuItem_ItemList.get(8));
        order.setOrderTypeText(aMenuItem_ItemList.get(9));
        order.setRequestOrderTotalText(aMenuItem_ItemList.get(10));
        order.setRequestOrderPaymentType(aMenuItem_ItemList.get(11));
        order.setHtmlOrderDetails(aMenuItem_ItemList.get(12));
        settingList.add(order);
        }
        return settingList;
        }

  /**
   * Eight string columns mapped in order into the category's fields.
   */
  public static List<Category> bindCategoryList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<Category> settingList = new ArrayList<Category>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        Category s = new Category();
                           s.setcId(aAppSettingsItemList.get(0));
                           s.setcTitle(aAppSettingsItemList.get(1));
                           s.setcImage(aAppSettingsItemList.get(2));
                           s.setcPrepareSeque(aAppSettingsItemList.get(3));
                           s.setcPrepareSequeSecond(aAppSettingsItemList.get(4));
                           s.setcAccountableStatus(aAppSettingsItemList.get(5));
                           s.setcBadgeStatusId(aAppSettingsItemList.get(6));
                           s.setcMenuMessage(aAppSettingsItemList.get(7));
        settingList.add(s);
        }
        return settingList;
        }

/**
 * Only column 0 is used, and it goes to the StationData constructor rather than a setter.
 */
public static List<StationData> bindStationList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<StationData> settingList = new ArrayList<StationData>();
        for (List<String> aMenuItemList : arrayListArrayList) {
        StationData stationData = new StationData(aMenuItemList.get(0));
        settingList.add(stationData);
        }
        return settingList;}

    /**
     * Needs twenty-six columns, 0 through 25. The first twenty-four match
     * bindActivitiesSpecialDataList, and type number and type follow at 24 and 25. This differs
     * from bindActivitiesDataList, which reads them at 16 and 17.
     */
    public static List<MainScreen> bindSliderList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<MainScreen> settingList = new ArrayList<MainScreen>();
        for (List<String> aarrayListArrayList : arrayListArrayList) {
        MainScreen pbo = new MainScreen();
        pbo.setId(aarrayListArrayList.get(0));
        pbo.setCelltype(aarrayListArrayList.get(1));
        // An empty image column becomes "Yok", the same rule as the activity binders.
        if (aarrayListArrayList.get(2).contentEquals("")) {
        pbo.setProfileImage("Yok");
        } else {
        pbo.setProfileImage(aarrayListArrayList.get(2));
        }
        pbo.setTitle(aarrayListArrayList.get(3));
        pbo.setDate(aarrayListArrayList.get(4));
        pbo.setDetail(aarrayListArrayList.get(5));
        pbo.setContent1(aarrayListArrayList.get(6));
        pbo.setContent2(aarrayListArrayList.get(7));
        pbo.setInfo1(aarrayListArrayList.get(8));
        pbo.setInfo2(aarrayListArrayList.get(9));
        pbo.setTotalUser(aarrayListArrayList.get(10));
        pbo.setInfo3(aarrayListArrayList.get(11));
        pbo.setInfo4(aarrayListArrayList.get(12));
        pbo.setCapacity(aarrayListArrayList.get(13));
        pbo.setVideoUrl(aarrayListArrayList.get(14));
        pbo.setVideoUrl1(aarrayListArrayList.get(15));
        pbo.setPrice(aarrayListArrayList.get(16));
        pbo.setIsSavedActivity(aarrayListArrayList.get(17));
        pbo.setLat(aarrayListArrayList.get(18));
        pbo.setLng(aarrayListArrayList.get(19));
        pbo.setLat1(aarrayListArrayList.get(20));
        pbo.setLng2(aarrayListArrayList.get(21));
        pbo.setStatus(aarrayListArrayList.get(22));
        pbo.setStatusMessage(aarrayListArrayList.get(23));
        pbo.setTypeNumber(aarrayListArrayList.get(24));
        pbo.setType(aarrayListArrayList.get(25));
        settingList.add(pbo);}
        return settingList;}

  /**
   * Same twenty-four-column layout as bindActivitiesSpecialDataList, built into MainScreenNo.
   * Unlike bindSliderList, it reads no type columns, so 24-column rows are enough.
   */
  public static List<MainScreenNo> bindSliderList1(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<MainScreenNo> settingList = new ArrayList<MainScreenNo>();
        for (List<String> aarrayListArrayList : arrayListArrayList) {
        MainScreenNo pbo = new MainScreenNo();
        pbo.setId(aarrayListArrayList.get(0));
        pbo.setCelltype(aarrayListArrayList.get(1));
        if (aarrayListArrayList.get(2).contentEquals("")) {
        pbo.setProfileImage("Yok");
        } else {
        pbo.setProfileImage(aarrayListArrayList.get(2));
        }
        pbo.setTitle(aarrayListArrayList.get(3));
        pbo.setDate(aarrayListArrayList.get(4));
        pbo.setDetail(aarrayListArrayList.get(5));
        pbo.setContent1(aarrayListArrayList.get(6));
        pbo.setContent2(aarrayListArrayList.get(7));
        pbo.setInfo1(aarrayListArrayList.get(8));
        pbo.setInfo2(aarrayListArrayList.get(9));
        pbo.setTotalUser(aarrayListArrayList.get(10));
        pbo.setInfo3(aarrayListArrayList.get(11));
        pbo.setInfo4(aarrayListArrayList.get(12));
        pbo.setCapacity(aarrayListArrayList.get(13));
        pbo.setVideoUrl(aarrayListArrayList.get(14));
        pbo.setVideoUrl1(aarrayListArrayList.get(15));
        pbo.setPrice(aarrayListArrayList.get(16));
        pbo.setIsSavedActivity(aarrayListArrayList.get(17));
        pbo.setLat(aarrayListArrayList.get(18));
        pbo.setLng(aarrayListArrayList.get(19));
        pbo.setLat1(aarrayListArrayList.get(20));
        pbo.setLng2(aarrayListArrayList.get(21));
        pbo.setStatus(aarrayListArrayList.get(22));
        pbo.setStatusMessage(aarrayListArrayList.get(23));
        
        settingList.add(pbo);
        }
        
        return settingList;
        }

/**
 * Five columns. The id in column 0 is parsed as int and must be numeric; the other columns stay
 * text.
 */
public static List<BlockedUser> bindBlockedUserList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<BlockedUser> settingList = new ArrayList<BlockedUser>();
        for (List<String> aAppSettingsItemList : arrayListArrayList) {
        BlockedUser blockedUser = new BlockedUser();
        blockedUser.setId(Integer.parseInt(aAppSettingsItemList.get(0)));
        blockedUser.setUsername(aAppSettingsItemList.get(1));
        blockedUser.setPhoto(aAppSettingsItemList.get(2));
        blockedUser.setValue(aAppSettingsItemList.get(3));
        blockedUser.setBlockedDate(aAppSettingsItemList.get(4));
        
        settingList.add(blockedUser);
        }
        return settingList;
        }


/**
 * Four string columns per message: type, date, text and id. Message order in the result follows
 * row order.
 */
public static List<ChatMessage> bindChatMessageItems(ArrayList<ArrayList<String>> itemResult) {
        List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
        for (List<String> aItem :  itemResult) {
            ChatMessage chatMessageItem = new ChatMessage();
            // Logs the type column of every row before it is bound, so a large history produces
            // one log call per message.
            Logger.L("Binding: " + aItem.get(0));
            chatMessageItem.setType(aItem.get(0));
            chatMessageItem.setDate(aItem.get(1));
            chatMessageItem.setText(aItem.get(2));
            chatMessageItem.setId(aItem.get(3));
            chatMessages.add(chatMessageItem);
            }
        return chatMessages;
        }


  /**
   * Both column 0 and column 1 must be numeric.
   */
  public static List<FriendRequest> bindFriendRequestList(ArrayList<ArrayList<String>> FriendRequestListArrayList) {
        // Rows need at least five columns. A parse failure in either of the first two aborts the
        // call and drops the rows already bound.
        List<FriendRequest> friendRequestList = new ArrayList<FriendRequest>();
        for (List<String> itemList : FriendRequestListArrayList) {
        FriendRequest s = new FriendRequest();
        s.setId(Integer.parseInt(itemList.get(0)));
        s.setUserId(Integer.parseInt(itemList.get(1)));
        s.setUsername(itemList.get(2));
        s.setStatusText(itemList.get(3));
        s.setPhoto(itemList.get(4));
        friendRequestList.add(s);
        }
        return friendRequestList;
        }


 /**
  * Only rows with exactly three columns are bound, and all others are skipped without error, so
  * the result can be shorter than the input. For example, rows of sizes 3, 2 and 4 yield one
  * object.
  */
 public static List<Content1> bindContent1List(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<Content1> settingList = new ArrayList<Content1>();
        for (List<String> aList : arrayListArrayList) {
        if (aList.size() == 3) {
        Content1 content = new Content1();
        content.setDay(aList.get(0));
        content.setM1(aList.get(1));
        content.setM2(aList.get(2));
        settingList.add(content);
        }
        }
        return settingList;
        }


   /**
    * Nine-column calendar layout. Unlike bindCalenderDateDataList, it also reads type and type
    * name at 7 and 8, and it does not normalise the color column.
    */
   public static List<CalenderDate> bindContent2List(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<CalenderDate> settingList = new ArrayList<CalenderDate>();
        for (List<String> a : arrayListArrayList) {
        CalenderDate content = new CalenderDate();
        content.setDayNumber(a.get(0));
        content.setDayCurrentDate(a.get(1));
        content.setDayMeetingControl(a.get(2));
        content.setDayDayOfWeek(a.get(3));
        content.setDaySelectedDate(a.get(4));
        // The color is copied as is, so an empty column stays "" here, whereas
        // bindCalenderDateDataList would store "0".
        content.setDayColor(a.get(5));
        content.setDayActivityId(a.get(6));
        content.setType(a.get(7));
        content.setTypeName(a.get(8));
        settingList.add(content);
        }
        return settingList;
        }



    /**
     * Three string columns: id, title and icon.
     */
    public static List<MeetingType> bindMeetingTypeList(ArrayList<ArrayList<String>> arrayListArrayList) {
        List<MeetingType> settingList = new ArrayList<MeetingType>();
        for (List<String> a : arrayListArrayList) {
        MeetingType aMeetingType = new MeetingType();
        aMeetingType.setId(a.get(0));
        aMeetingType.setTitle(a.get(1));
        aMeetingType.setIcon(a.get(2));
        settingList.add(aMeetingType);
        }
        
        return settingList;
        }
    }
