package tr.brirovex.trekinturkey.stub;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's data, in memory and changeable, loaded from the plain data file:
 * <pre>
 * [users]                       a table starts with its name in brackets
 * # id | name | surname | ...   its first line is a comment naming the columns
 * 1 | Ayşe | Yılmaz | ...       then one record per line, columns separated by " | "
 * </pre>
 * Other lines starting with "#" and blank lines are skipped; values are trimmed, an empty value is
 * written as nothing between two separators, and "\n" in a value stands for a line break.
 */
public class Store {
    /** One record; columns are read and written by name. */
    public static class Row {
        private final Table table;
        private final String[] values;

        Row(Table table, String[] values) {
            this.table = table;
            this.values = values;
        }

        public String get(String column) {
            return values[table.index(column)];
        }

        public void set(String column, String value) {
            values[table.index(column)] = value == null ? "" : value;
        }

        /** The named columns' values in the order given (all columns when none are named). */
        public List<String> values(String... columns) {
            if (columns.length == 0) return new ArrayList<>(Arrays.asList(values));
            List<String> list = new ArrayList<>();
            for (String column : columns) list.add(get(column));
            return list;
        }
    }

    /** A named list of records with fixed columns. */
    public static class Table {
        private final String name;
        private final List<String> columns;
        private final List<Row> rows = new ArrayList<>();

        Table(String name, List<String> columns) {
            this.name = name;
            this.columns = columns;
        }

        public List<String> columns() {
            return Collections.unmodifiableList(columns);
        }

        /** The records, in file order then insertion order (a live view: do not add through it). */
        public List<Row> rows() {
            return Collections.unmodifiableList(rows);
        }

        /** The first record whose column equals the value, or null. */
        public Row find(String column, String value) {
            for (Row row : rows) {
                if (row.get(column).equals(value)) return row;
            }
            return null;
        }

        /** Every record whose column equals the value. */
        public List<Row> where(String column, String value) {
            List<Row> found = new ArrayList<>();
            for (Row row : rows) {
                if (row.get(column).equals(value)) found.add(row);
            }
            return found;
        }

        /** Appends a record; values come in column order, one per column. */
        public Row add(String... values) {
            if (values.length != columns.size()) {
                throw new IllegalArgumentException(name + ": " + values.length + " values for " + columns.size() + " columns");
            }
            Row row = new Row(this, values.clone());
            rows.add(row);
            return row;
        }

        public void remove(Row row) {
            rows.remove(row);
        }

        /** One more than the largest numeric "id" in the table, as text ("1" when empty). */
        public String nextId() {
            long max = 0;
            for (Row row : rows) max = Math.max(max, Long.parseLong(row.get("id")));
            return String.valueOf(max + 1);
        }

        int index(String column) {
            int i = columns.indexOf(column);
            if (i < 0) throw new IllegalArgumentException(name + " has no column " + column);
            return i;
        }
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** Replaces everything with the file's tables, and forgets stored files. */
    public void load(Path file) {
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("stub data " + file.toAbsolutePath(), e);
        }
        tables.clear();
        files.clear();
        String section = null;
        Table table = null;
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
                table = null;
            } else if (line.startsWith("#") && section != null && table == null) {
                table = new Table(section, Arrays.asList(split(line.substring(1))));
                tables.put(section, table);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                if (table == null) throw new IllegalArgumentException(file + ":" + (n + 1) + ": record outside a table");
                String[] values = split(line);
                if (values.length != table.columns.size()) {
                    throw new IllegalArgumentException(file + ":" + (n + 1) + ": " + values.length
                            + " values for " + table.columns.size() + " columns of " + section);
                }
                table.add(values);
            }
        }
    }

    /** The table of that name; throws if the data file has none. */
    public Table table(String name) {
        Table table = tables.get(name);
        if (table == null) throw new IllegalArgumentException("no table " + name);
        return table;
    }

    /** Keeps an uploaded file; StubBackend serves it at url(name). */
    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** A kept file's bytes, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    private static String[] split(String line) {
        String[] values = line.split("\\|", -1);
        for (int i = 0; i < values.length; i++) values[i] = values[i].trim().replace("\\n", "\n");
        return values;
    }
}
