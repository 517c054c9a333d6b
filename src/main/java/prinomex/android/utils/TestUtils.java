/*
 * Loads the bundled raw event_list resource as UTF-8 text and parses it with Gson into a list of
 * Event objects.
 */
package prinomex.android.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;

import prinomex.android.R;
import prinomex.android.api.model.event.Event;

public class TestUtils {

    public static String getEventsJson(@NonNull Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.event_list);
        Writer writer = new StringWriter();

        // Copies the stream in chunks of up to 1024 characters until read returns -1.
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.toString();
    }

    /**
     * Builds on getEventsJson. Gson turns the JSON array into Event objects through the
     * List<Event> type token. Empty text, such as from a failed read, gives null instead of a
     * list.
     */
    public static List<Event> getEventList(@NonNull Context context) {
        String eventJson = TestUtils.getEventsJson(context);

        Type listType = new TypeToken<List<Event>>() {
        }.getType();

        return new Gson().fromJson(eventJson, listType);
    }
}
