// Stand-in for the game engine's JNI side: records and logs each message the modules send to the game.
package wj.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WJUtils {
    public static final class Message {
        public final int id;
        public final String value;
        // "sendMessageToCpp" or "sendMessageToCppOnlyUnity"
        public final String method;

        Message(int id, String value, String method) {
            this.id = id;
            this.value = value;
            this.method = method;
        }

        @Override
        public String toString() {
            return method + ":" + id + "," + value;
        }
    }

    private static final List<Message> MESSAGES = new ArrayList<>();

    public static void sendMessageToCpp(int id, String value) {
        record(id, value, "sendMessageToCpp");
    }

    public static void sendMessageToCppOnlyUnity(int id, String value) {
        record(id, value, "sendMessageToCppOnlyUnity");
    }

    private static synchronized void record(int id, String value, String method) {
        MESSAGES.add(new Message(id, value, method));
        Log.d("WJUtilsAndroid", "game <- " + id + "," + value);
    }

    public static synchronized List<Message> getMessages() {
        return new ArrayList<>(MESSAGES);
    }

    public static synchronized void reset() {
        MESSAGES.clear();
    }
}
