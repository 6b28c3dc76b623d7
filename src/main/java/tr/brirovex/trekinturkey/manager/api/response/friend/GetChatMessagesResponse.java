/*
 * Exposes the chat-messages reply in three forms: the raw Base64 part1, the decoded text, and a
 * list of ChatMessage. The list is built by splitting the text and binding it with
 * DataBinder.bindChatMessageItems. Simple fills the required rows and row elements, while part1 is
 * optional. Each call to getPart1 or getMessages decodes afresh.
 */
package tr.brirovex.trekinturkey.manager.api.response.friend;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import tr.brirovex.trekinturkey.manager.api.DataBinder;
import tr.brirovex.trekinturkey.manager.api.model.ChatMessage;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Splitter;

/**
 * Reply to get_chat_messages.php: part1 holds the conversation, one row each (type, date, text,
 * id).
 */
@Root(name = "response", strict = false)
public class GetChatMessagesResponse {
    @Element(name = "rows")
    private Rows rows;

    public GetChatMessagesResponse() {

    }

    public String getPart1() {
        return rows.row.getPart1();
    }

    /**
     * part1 as it arrived, still Base64; null when the reply had no part1.
     */
    public String getEncodedPart1() {
        // Reads the field straight from Row, skipping the isEmpty check and the decode that
        // getPart1 applies.
        return rows.row.part1;
    }

    /**
     * Goes through getPart1, so an absent or empty part1 is split as "", and decoding happens once
     * per call.
     */
    public List<ChatMessage> getMessages() {
        ArrayList<ArrayList<String>> listOfList = Splitter.split(getPart1());
        List<ChatMessage> chatMessages = DataBinder.bindChatMessageItems(listOfList);
        return chatMessages;
    }

    @Root(name = "rows", strict = false)
    static class Rows {
        @Element(name = "row")
        private Row row;

        @Root(name = "row", strict = false)
        static class Row {
            @Element(required = false)
            private String part1;

            public String getPart1() {
                if (TextUtils.isEmpty(part1)) {
                    return "";
                } else {
                    return Base64.decode(part1);
                }
            }
        }
    }
}
