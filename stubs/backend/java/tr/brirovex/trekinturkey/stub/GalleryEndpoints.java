package tr.brirovex.trekinturkey.stub;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The gallery and agenda endpoints: the galleries (get_activity_data_list.php) and a gallery's
 * pictures (get_activity_images_list.php), activity suggestions (send_advice_activity_data.php)
 * and the agenda of a month (get_agenda_list.php), computed from the dates of the activities
 * table. Callers Base64-encode every field; the keys below are the ones on the wire. Language
 * "2" is English, any other value Turkish.
 */
public class GalleryEndpoints {

    public static void register(StubBackend b) {
        // param1 user id, param4 language, param5 "A". Reply: part1 the galleries, newest first,
        // rows of DataBinder.bindActivitiesGaleriDataList's columns: id, name, date, info.
        b.on("get_activity_data_list.php", r -> {
            boolean english = StubBackend.english(r.decoded("param4"));
            List<Store.Row> galleries = new ArrayList<>(b.store().table("galleries").rows());
            galleries.sort(Comparator.comparing((Store.Row g) -> g.get("date")).reversed());
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row gallery : galleries) {
                rows.add(gallery.values("id", "name", "date", english ? "info_en" : "info"));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 gallery id, param3 language, param4 "A". Reply: part1 the
        // gallery's pictures in order, one row each holding the picture's URL (empty for an
        // unknown gallery).
        b.on("get_activity_images_list.php", r -> {
            List<List<String>> rows = new ArrayList<>();
            for (Store.Row image : b.store().table("gallery_images").where("gallery_id", StubBackend.orEmpty(r.decoded("param2")))) {
                rows.add(Collections.singletonList(StubBackend.served(b, image.get("file"), image.get("colour"), 640, 480)));
            }
            return Collections.singletonList(StubBackend.joinRows(rows));
        });

        // param1 user id, param2 the suggestion, param3 language, param4 "A". Refuses an unknown
        // user and an empty suggestion; else stores it. Reply: part1 "OK" or "ERROR", part2 a message.
        b.on("send_advice_activity_data.php", r -> {
            boolean english = StubBackend.english(r.decoded("param3"));
            String userId = StubBackend.trimmed(r.decoded("param1"));
            String note = StubBackend.trimmed(r.decoded("param2"));
            if (AccountEndpoints.user(b, userId) == null) {
                return StubBackend.error(english ? "Please sign in to suggest an activity."
                        : "Etkinlik önermek için lütfen giriş yapın.");
            }
            if (note.isEmpty()) {
                return StubBackend.error(english ? "Please write the activity you suggest."
                        : "Lütfen önerdiğiniz etkinliği yazın.");
            }
            Store.Table suggestions = b.store().table("activity_suggestions");
            suggestions.add(suggestions.nextId(), userId, note, LocalDate.now().toString());
            return StubBackend.ok(english ? "Thank you! We have received your suggestion."
                    : "Teşekkürler! Önerinizi aldık.");
        });

        // param1 user id, param2 month ("01".."12"), param3 year, param4 day (the app sends ""),
        // param5 meeting type id ("" for all), param6 language, param7 "A". Reply: part1 the
        // meeting types, rows of id[#]title[#]icon URL; part2 every day of the month, rows of
        // DataBinder.bindContent2List's columns: day number, "1" for today else "0", "1" when an
        // activity of the type asked falls on it else "0", ISO day of week (1 Monday), the date
        // yyyy-MM-dd, then for a day with activities its first activity's colour (hex without
        // '#'), id, meeting type id and title, else "0" and three empty columns. A month or year
        // that does not parse gives no days.
        b.on("get_agenda_list.php", r -> {
            boolean english = StubBackend.english(r.decoded("param6"));
            Store.Table types = b.store().table("meeting_types");
            List<List<String>> typeRows = new ArrayList<>();
            for (Store.Row type : types.rows()) {
                typeRows.add(Arrays.asList(type.get("id"), type.get(english ? "title_en" : "title"),
                        StubBackend.served(b, type.get("icon"), "#" + type.get("colour"), 48, 48)));
            }
            YearMonth month;
            try {
                month = YearMonth.of(Integer.parseInt(StubBackend.trimmed(r.decoded("param3"))),
                        Integer.parseInt(StubBackend.trimmed(r.decoded("param2"))));
            } catch (RuntimeException e) {
                return Arrays.asList(StubBackend.joinRows(typeRows), "");
            }
            String typeId = StubBackend.trimmed(r.decoded("param5"));
            Store.Row asked = typeId.isEmpty() ? null : types.find("id", typeId);
            List<List<String>> days = new ArrayList<>();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                LocalDate day = month.atDay(d);
                Store.Row first = null;
                for (Store.Row activity : b.store().table("activities").where("date", day.toString())) {
                    boolean held = typeId.isEmpty() || asked != null && (asked.get("activity_type").isEmpty()
                            || asked.get("activity_type").equals(activity.get("type")));
                    if (held && (first == null || Integer.parseInt(activity.get("id")) < Integer.parseInt(first.get("id")))) {
                        first = activity;
                    }
                }
                List<String> row = new ArrayList<>(Arrays.asList(String.valueOf(d), day.equals(LocalDate.now()) ? "1" : "0",
                        first == null ? "0" : "1", String.valueOf(day.getDayOfWeek().getValue()), day.toString()));
                if (first == null) {
                    row.addAll(Arrays.asList("0", "", "", ""));
                } else {
                    Store.Row type = types.find("activity_type", first.get("type"));
                    if (type == null) type = types.find("activity_type", "");
                    row.addAll(Arrays.asList(type.get("colour"), first.get("id"), type.get("id"),
                            type.get(english ? "title_en" : "title")));
                }
                days.add(row);
            }
            return Arrays.asList(StubBackend.joinRows(typeRows), StubBackend.joinRows(days));
        });
    }
}
