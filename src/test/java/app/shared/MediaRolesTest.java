/*
 * Exercises the media-parsing roles of MultiRoleHandler and ActionHolder under Robolectric. It
 * creates caption tracks from formats, seeks by timestamp through a synthetic program stream,
 * picks a sample queue by track type, and applies stream filtering to a parsed manifest. Inputs
 * are built in memory, and the expected offsets, times and objects show how each role computes its
 * result.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.media3.common.TrackFormat;

import datasource.DataSourceStream;
import extraction.OutputRegistry;
import frames.TrackIds;
import extractor.ArrayInput;
import extractor.TimestampSearchResult;
import manifests.FilterableManifest;
import parsing.ManifestParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaRolesTest {

    /**
     * Every format carries accessibility channel 2, so the test can check that the channel
     * survives track creation.
     */
    private static TrackFormat format(String id, String mime) {
        TrackFormat f = new TrackFormat();
        f.id = id;
        f.sampleMimeType = mime;
        f.accessibilityChannel = 2;
        return f;
    }

    @Test
    public void captionTracksTakeGeneratedIdsAndOnlyCaptionTypes() {
        OutputRegistry output = new OutputRegistry();
        new MultiRoleHandler(List.of(format(null, "application/cea-608"), format("cc", "application/cea-708")))
                .createTracks(output, new TrackIds(1, 0, 1));
        assertEquals("1/0", output.tracks.get(0).format.id);
        assertEquals("cc", output.tracks.get(1).format.id);
        assertEquals(2, output.tracks.get(1).format.accessibilityChannel);
        // A non-caption MIME type such as video/avc is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () ->
                new MultiRoleHandler(List.of(format(null, "video/avc"))).createTracks(output, new TrackIds(1, 5, 1)));
    }

    /** A 14-byte pack: start code, then a pack header carrying [scr] at 90 kHz. */
    private static byte[] pack(long scr) {
        return new byte[] {0, 0, 1, (byte) 0xBA,
                (byte) (0x44 | ((scr >> 30) & 7) << 3 | ((scr >> 28) & 3)), (byte) (scr >> 20),
                (byte) (((scr >> 15) & 0x1F) << 3 | 4 | ((scr >> 13) & 3)), (byte) (scr >> 5),
                (byte) ((scr & 0x1F) << 3 | 4), 1, 0, 0, 3, (byte) 0xF8};
    }

    @Test
    public void programStreamSeekerFindsPackNearTarget() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Three consecutive packs at 0, 90000 and 180000 ticks of the 90 kHz clock, that is 0 s, 1
        // s and 2 s.
        for (long scr : new long[] {0, 90000, 180000}) {
            stream.writeBytes(pack(scr));
        }
        // A TimestampAdjuster with offset 0 leaves the pack times as written.
        ActionHolder seeker = new ActionHolder(new extractor.TimestampAdjuster(0));
        ArrayInput input = new ArrayInput(stream.toByteArray(), 0);
        // 1.05 s is within 100 ms of the second pack (1 s).
        TimestampSearchResult near = seeker.e(input, 1_050_000);
        // A type of 0 marks a pack close enough to the target.
        assertEquals(0, near.type);
        assertEquals(18, near.position);
        TimestampSearchResult late = seeker.e(input, 5_000_000);
        // A target of 5 s lies past the last pack, so the result is type -2 and carries that
        // pack's time, 180000 / 90000 = 2 s = 2,000,000 µs.
        assertEquals(-2, late.type);
        assertEquals(2_000_000, late.time);
        assertEquals(42, late.position);
    }

    @Test
    public void chunkOutputPicksTrackByType() {
        chunk.SampleQueue audio = new chunk.SampleQueue(1);
        // The int array gives the track type of each queue at the same index, so type 1 maps to
        // the second queue.
        ActionHolder output = new ActionHolder(0, new int[] {2, 1}, new chunk.SampleQueue[] {new chunk.SampleQueue(2), audio});
        assertSame(audio, output.getTrackOutput(1));
        // A type absent from the array yields a DiscardingTrackOutput rather than null or an
        // exception.
        assertTrue(output.getTrackOutput(3) instanceof extractor.DiscardingTrackOutput);
    }

    @Test
    public void manifestIsFilteredOnlyWhenStreamsAreGiven() throws Exception {
        FilterableManifest filtered = keys -> null;
        FilterableManifest manifest = keys -> keys.equals(List.of("k")) ? filtered : null;
        ManifestParser parser = (uri, input) -> manifest;
        DataSourceStream input = new DataSourceStream(new ByteArrayInputStream(new byte[0]));
        // With stream keys ["k"], the parsed manifest is filtered by those keys and the filtered
        // result is returned.
        assertSame(filtered, new MultiRoleHandler(0, parser, List.of("k")).parse(Uri.EMPTY, input));
        // With an empty key list, the parsed manifest is returned unfiltered.
        assertSame(manifest, new MultiRoleHandler(0, parser, List.of()).parse(Uri.EMPTY, input));
    }
}
