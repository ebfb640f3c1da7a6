/* Tests QueuingEventSink's rule: events wait in order until a delegate is set, then pass straight on; nothing after end of stream. */
package app.videoplayer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.EventChannel;

import org.junit.Test;

public class QueuingEventSinkTest {

    @Test
    public void queuesUntilDelegateThenPassesOnInOrder() {
        List<String> got = new ArrayList<>();
        EventChannel.EventSink delegate = new EventChannel.EventSink() {
            public void success(Object e) { got.add("ok " + e); }
            public void error(String c, String m, Object d) { got.add("err " + c + " " + m + " " + d); }
            public void endOfStream() { got.add("end"); }
        };
        QueuingEventSink sink = new QueuingEventSink();
        sink.success(1);
        sink.error("E", "m", 2);
        assertEquals(0, got.size());
        // Setting the delegate flushes the two queued events in arrival order, and later events
        // pass straight through.
        sink.setDelegate(delegate);
        sink.success(3);
        // Clearing the delegate queues again: 4 and the end marker wait, while 5 is dropped
        // because it follows end of stream. When the delegate returns, 4 and end are delivered and
        // 6 is dropped too.
        sink.setDelegate(null);
        sink.success(4);
        sink.endOfStream();
        sink.success(5);
        sink.setDelegate(delegate);
        sink.success(6);
        assertEquals(Arrays.asList("ok 1", "err E m 2", "ok 3", "ok 4", "end"), got);
    }
}
