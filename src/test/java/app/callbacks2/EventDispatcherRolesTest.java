/*
 * Each test hands EventDispatcher a different collaborator and checks the rule that role keeps.
 * The collaborators are a metadata header reader fed key-value and array visits, a merged media
 * period that reports prepared only after every part, and a setting store that writes JSON with a
 * type and an expiry. The others are an audio sink that forwards events through a main-looper
 * handler, and an analytics hub that gates keyword updates. Forwarded audio events arrive only
 * when the looper is idled, so those assertions come after the idle.
 */
package app.callbacks2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.decoder.ffmpeg.DecoderAudioRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.AnalyticsHub;
import app.header.HeaderKind;
import app.inappmessaging.MessagingEventHandler;
import app.header.HeaderReader;
import app.media.LoadableSource;
import app.media.PeriodCallback;
import app.media.TrackGroupSet;
import app.merging.MergedPeriod;
import metadata.ArrayVisitor;
import app.settings.ColorSetting;
import app.settings.UrlSetting;
import app.sources.ConfigSource;
import app.store.StoreError;
import app.tracks.TrackBundle;
import audio.AudioEventDispatcher;
import audio.AudioRendererEvents;
import audio.TrackConfig;
import naming.Identifier;

// The dispatcher's library roles that carry a rule: metadata header, merged periods, stored values, audio sink.
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherRolesTest {
    @Test
    public void metadataReaderKeepsKnownKeysAndCollectsOnlyD1AndD2() {
        HeaderReader reader = new HeaderReader();
        EventDispatcher v = new EventDispatcher(reader, 0);
        // mv carries the metadata version, whose second entry is checked below.
        v.visit(new Identifier("mv"), new int[] {1, 9});
        v.visit(new Identifier("xs"), "A");
        // An empty xs after a non-empty one leaves A in place.
        v.visit(new Identifier("xs"), "");
        // An xi that is not an integer is ignored, and extraInt keeps 0.
        v.visit(new Identifier("xi"), "not an int");
        v.visit(new Identifier("k"), 3);
        assertEquals(HeaderKind.SYNTHETIC_CLASS, reader.kind);
        // A later k replaces the kind, so a value with no mapping turns it to UNKNOWN.
        v.visit(new Identifier("k"), 42);
        assertEquals(HeaderKind.UNKNOWN, reader.kind);
        assertEquals(9, reader.metadataVersion[1]);
        assertEquals("A", reader.extraString);
        assertEquals(0, reader.extraInt);
        // Only d1 and d2 get an array visitor, and their strings land in data and strings.
        assertNull(v.visitArray(new Identifier("d3")));
        ArrayVisitor d1 = v.visitArray(new Identifier("d1"));
        d1.visit("x");
        d1.visitEnd();
        ArrayVisitor d2 = v.visitArray(new Identifier("d2"));
        d2.visit("y");
        d2.visitEnd();
        assertArrayEquals(new String[] {"x"}, reader.data);
        assertArrayEquals(new String[] {"y"}, reader.strings);
    }

    @Test
    public void mergedPeriodPreparesOnceWithTrackGroupsInPeriodOrder() {
        TrackBundle a = new TrackBundle("a", Collections.emptyList());
        TrackBundle b = new TrackBundle("b", Collections.emptyList());
        List<LoadableSource> prepared = new ArrayList<>();
        // The second period repeats bundle a, so the merged set keeps all three groups, a, b, a,
        // in period order.
        MergedPeriod merged = new MergedPeriod(Arrays.asList(period(a), period(b, a)), new PeriodCallback() {
            @Override public void onPrepared(LoadableSource s) { prepared.add(s); }
            @Override public void detachListener(LoadableSource s) { }
        });
        EventDispatcher d = new EventDispatcher(merged, 0);
        // merge is called once for each part, and the callback fires only after the second call,
        // when both parts have answered.
        d.merge();
        assertTrue(prepared.isEmpty());
        d.merge();
        assertEquals(Arrays.asList(merged), prepared);
        assertEquals(3, merged.getTrackGroups().getCount());
        assertSame(b, merged.getTrackGroups().get(1));
    }

    /**
     * Builds a minimal part with fixed track groups whose assertPrepared never fails.
     */
    private static LoadableSource period(TrackBundle... groups) {
        return new LoadableSource() {
            @Override public TrackGroupSet getTrackGroups() { return new TrackGroupSet(groups); }
            @Override public void assertPrepared() { }
        };
    }

    // A stored colour or url is written with its type and expiry and reads back as it was; a bad url is refused.
    @Test
    public void storedValuesAreWrittenWithTypeAndExpiryAndReadBack() throws Exception {
        ConfigSource source = new ConfigSource();
        EventDispatcher store = new EventDispatcher(source);
        List<StoreError> errors = new ArrayList<>();
        long before = System.currentTimeMillis();
        // 60 is the lifetime in seconds, so expiration_time lands at least 60000 ms past the
        // write.
        assertTrue(store.storeSetting(new ColorSetting("tint", 0x80FF0000), 60, errors::add));
        assertTrue(store.storeSetting(new UrlSetting("home", "https://example.org/a"), 60, errors::add));
        // Each setting is stored as JSON text under stored_value_ plus its name.
        JSONObject color = new JSONObject(source.table.get("stored_value_tint"));
        JSONObject url = new JSONObject(source.table.get("stored_value_home"));
        assertEquals("color", color.getString("type"));
        assertTrue(color.getLong("expiration_time") >= before + 60000);
        // fromJson takes a type code first, and these calls pair 5 with the colour and 6 with the
        // url.
        assertEquals(new ColorSetting("tint", 0x80FF0000).getValue(), EventDispatcher.fromJson(5, "tint", color).getValue());
        assertEquals("https://example.org/a", EventDispatcher.fromJson(6, "home", url).getValue());
        try {
            // A value that does not parse as a url is refused with IllegalArgumentException.
            EventDispatcher.fromJson(6, "home", new JSONObject("{\"value\":\"no url\"}"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // errors::add is the failure callback, and it stays empty because both writes succeeded.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void audioSinkEventsReachTheRendererListenerOnItsHandler() {
        List<String> got = new ArrayList<>();
        DecoderAudioRenderer renderer = new DecoderAudioRenderer(new AudioEventDispatcher(new Handler(Looper.getMainLooper()), new AudioRendererEvents() {
            @Override public void onUnderrun(int size, long sizeMs, long sinceFeedMs) { got.add("underrun " + size); }
            @Override public void onTrackInitialized(TrackConfig c) { got.add("initialized"); }
            @Override public void onTrackReleased(TrackConfig c) { got.add("released"); }
            @Override public void onSinkError(Exception e) { got.add("error"); }
            @Override public void onSkipSilenceEnabledChanged(boolean on) { got.add("skip " + on); }
            @Override public void onPositionAdvancing(long startMs) { got.add("advancing " + startMs); }
        }));
        // The sink forwards to the renderer's dispatcher, which posts each event on the
        // main-looper handler, so the list is checked only after idling.
        EventDispatcher sink = new EventDispatcher(renderer, 0);
        TrackConfig config = new TrackConfig(2, 48000, 12);
        sink.onTrackInitialized(config);
        sink.onTrackReleased(config);
        // A position update reaches the listener as an underrun whose size is the first argument.
        sink.onPositionUpdate(7, 1, 2);
        sink.onPositionAdvancing(5);
        sink.onSkipSilenceEnabledChanged(true);
        sink.onAudioSinkError(new Exception());
        // markEnded sets the renderer's ended flag and adds nothing to the event list.
        sink.markEnded();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("initialized", "released", "underrun 7", "advancing 5", "skip true", "error"), got);
        assertTrue(renderer.ended);
    }

    // Event names reach the in-app messaging handler only once it is registered, and never an empty set.
    @Test
    public void keywordsReachTheMessagingHandlerOnlyWhenRegisteredAndNonEmpty() {
        AnalyticsHub hub = new AnalyticsHub();
        List<Object> got = new ArrayList<>();
        EventDispatcher d = new EventDispatcher(hub, 0);
        // Sent before the fiam handler is registered, so it is dropped and never delivered later.
        d.onKeywordsUpdated(new HashSet<>(Arrays.asList("early")));
        hub.listeners.put("fiam", (MessagingEventHandler) got::add);
        // An empty set is not forwarded, even with the handler present.
        d.onKeywordsUpdated(new HashSet<>());
        d.onKeywordsUpdated(new HashSet<>(Arrays.asList("open")));
        assertEquals(Arrays.asList(Collections.singleton("open")), got);
    }
}
