/*
 * Checks media helpers one at a time: the subtitle decoder factory and its line reader, the track
 * wrapper that transcodes subtitle samples, and single-cue timing. It also covers EXIF-oriented
 * JPEG decoding, network-type reporting on connectivity broadcasts, audio attributes and HDMI
 * capability tracking. Native graphics mode lets pixel colours be read back after decoding.
 * Broadcast-driven cases send through the application context and idle the main looper before
 * asserting.
 */
package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.media.AudioManager;
import android.net.*;
import android.os.*;
import android.telephony.*;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import app.analytics.*;
import app.dispatch.DispatchHolder;
import app.media.*;
import app.receivers.SwitchTask;
import app.subtitles.*;
import base.NetworkTypeReporter;
import capabilities.ResultDelegate;
import image.ImageDecodeException;
import transform.Transformer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaHelpersTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void subtitleDecodersTracksAndCues() {
        SubtitleDecoderFactory f = new SubtitleDecoderFactory(0);
        String[] types = {"text/x-ssa", "application/x-mp4-vtt", "text/vtt", "application/x-quicktime-tx3g", "application/x-subrip", "application/pgs", "application/dvbsubs", "application/ttml+xml"};
        // Each simple class name is what the factory returns for the MIME type at the same index;
        // unsupported or null types throw with the type in the message.
        String[] names = {"SsaDecoder", "Mp4WebvttDecoder", "K1_2", "o2_2", "SubripDecoder", "PgsDecoder", "DvbDecoder", "TtmlDecoder"};
        for (int i = 0; i < 8; i++) {
            assertTrue(f.supportsFormat(new TrackFormat(types[i], null)));
            assertEquals(names[i], f.createDecoder(new TrackFormat(types[i], List.of())).getClass().getSimpleName());
        }
        assertEquals("Unsupported MIME type: text/plain", assertThrows(IllegalArgumentException.class, () -> f.createDecoder(new TrackFormat("text/plain", null))).getMessage());
        assertEquals("Unsupported MIME type: null", assertThrows(IllegalArgumentException.class, () -> f.createDecoder(new TrackFormat(null, null))).getMessage());
        assertFalse(f.supportsFormat(new TrackFormat(null, null)));

        List<Object> got = new ArrayList<>();
        TrackSink plain = new TrackSink() {
            public void format(TrackFormat t) { got.add(t.mimeType); }
            public void sample(long us, byte[] d) { got.add(new String(d)); }
        };
        OutputSink out = new OutputSink() {
            public TrackSink openTrack(int id, int type) { return plain; }
            public void finishTracks() { }
            public void setSeekInfo(SeekInfo s) { }
        };
        ParserFactory parsers = new ParserFactory() {
            public boolean supportsFormat(TrackFormat t) { return "text/vtt".equals(t.mimeType); }
            public Transformer create(TrackFormat t) { return d -> new String((byte[]) d).toUpperCase().getBytes(); }
        };
        AttributeHelper helper = new AttributeHelper(out, parsers);
        // Track type 3, with a parser that accepts text/vtt, comes back wrapped in
        // TranscodingTrackSink, and a repeat of id 3 returns the same wrapper. Type 1 gets the
        // output's sink unwrapped.
        TrackSink sub = helper.openTrack(3, 3);
        assertTrue(sub instanceof TranscodingTrackSink);
        assertSame(sub, helper.openTrack(3, 3));
        assertSame(plain, helper.openTrack(1, 1));
        sub.format(new TrackFormat("text/vtt", null));
        sub.sample(0, "hi".getBytes());
        // The wrapper forwards its own cues MIME type in place of text/vtt and runs each sample
        // through the parser's transformer, turning "hi" into "HI".
        assertEquals(List.of(TranscodingTrackSink.CUES_MIME_TYPE, "HI"), got);

        DispatchHolder cues = new DispatchHolder(0, List.of("cue"));
        // One cue at time 0. The next event after -1 is index 0, there is none after 0 (-1), the
        // count is 1, and the cue is returned at 5 but not at -1.
        assertEquals(List.of(0, -1, 1, 0L, List.of("cue"), List.of()), List.of(cues.getNextEventTimeIndex(-1),
                cues.getNextEventTimeIndex(0), cues.getEventTimeCount(), cues.getEventTime(0), cues.getCues(5), cues.getCues(-1)));
    }

    static byte[] jpeg(int orientation) {
        // A 16×8 bitmap, red on the left half and blue on the right, so orientation shows in the
        // decoded size and in pixel (2, 2).
        Bitmap b = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int x = 8; x < 16; x++) for (int y = 0; y < 8; y++) b.setPixel(x, y, Color.BLUE);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, o);
        byte[] j = o.toByteArray();
        // SOI, then an APP1 Exif segment whose one IFD entry is the orientation, then the rest.
        byte[] app1 = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0};
        o.reset();
        // The first two bytes of the compressed JPEG go first, then the APP1 segment, then the
        // rest from offset 2. The segment length 34 counts every byte of app1 after its two marker
        // bytes.
        o.write(j, 0, 2);
        o.write(app1, 0, app1.length);
        o.write(j, 2, j.length - 2);
        return o.toByteArray();
    }

    @Test
    public void orientedImagesAndLines() throws Exception {
        byte[] j6 = jpeg(6), j3 = jpeg(3), j1 = jpeg(1);
        Bitmap r6 = SwitchTask.decodeOriented(j6.length, j6), r3 = SwitchTask.decodeOriented(j3.length, j3), r1 = SwitchTask.decodeOriented(j1.length, j1);
        // Orientation 6 swaps the sides to 8 wide and 16 high, 3 keeps a width of 16, and 1 keeps
        // a height of 8.
        assertEquals(List.of(8, 16, 16, 8), List.of(r6.getWidth(), r6.getHeight(), r3.getWidth(), r1.getHeight()));
        // Under orientation 3 the blue half has moved to the left, while under 1 pixel (2, 2)
        // stays red.
        assertTrue(Color.blue(r3.getPixel(2, 2)) > Color.red(r3.getPixel(2, 2)));
        assertTrue(Color.red(r1.getPixel(2, 2)) > Color.blue(r1.getPixel(2, 2)));
        // The length argument 2 is shorter than the 3-byte array, and the message reports both.
        assertEquals("Could not decode image data with BitmapFactory. (data.length = 3, input length = 2)",
                assertThrows(ImageDecodeException.class, () -> SwitchTask.decodeOriented(2, new byte[3])).getMessage());

        ByteArrayInputStream in = new ByteArrayInputStream("a\r\nb\n\nc".getBytes());
        List<String> lines = new ArrayList<>();
        for (String l; (l = SubtitleDecoderFactory.readLine(in)) != null; ) lines.add(l);
        // The reader ends a line at \n, drops a \r before it, keeps empty lines and returns a last
        // unterminated line before null.
        assertEquals(List.of("a", "b", "", "c"), lines);
    }

    @Test
    public void networkTypeOnConnectivityChange() {
        NetworkTypeReporter reporter = new NetworkTypeReporter(ctx);
        com.google.android.gms.internal.ads.in ads = new com.google.android.gms.internal.ads.in(ctx);
        List<Object> heard = new ArrayList<>();
        reporter.register(heard::add);
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        // The display info is set to LTE with no override before any mobile network is made
        // active.
        shadowOf(ctx.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(
                ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE));
        int[][] nets = {{ConnectivityManager.TYPE_WIFI, 0}, {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE}, {ConnectivityManager.TYPE_ETHERNET, 0}, null};
        for (int[] n : nets) {
            shadowOf(cm).setActiveNetworkInfo(n == null ? null
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, n[0], n[1], true, NetworkInfo.State.CONNECTED));
            ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            // Both objects built from the context must hold the same networkType after each
            // broadcast.
            assertEquals(reporter.networkType, ads.networkType);
        }
        // Wi-Fi gave 2, mobile LTE 5, mobile EDGE 3, Ethernet 7 and no network 1, one value per
        // broadcast.
        assertEquals(List.of(2, 5, 3, 7, 1), heard);
    }

    @Test
    public void audioAttributesAndCapabilities() {
        // Usage 16 comes back as 12 while 1 is kept, and selector 5 makes the holder's target a
        // handler on the main looper.
        assertEquals(12, new DispatchHolder(6).withUsage(16).buildAudioAttributes().getUsage());
        assertEquals(1, new DispatchHolder(6).applyUsage(1).buildAudioAttributes().getUsage());
        assertSame(Looper.getMainLooper(), ((Handler) new DispatchHolder(5).target).getLooper());

        ctx.sendStickyBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
                .putExtra(AudioManager.EXTRA_ENCODINGS, new int[] {2, 5}).putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 6));
        List<Object> heard = new ArrayList<>();
        ResultDelegate caps = new ResultDelegate(ctx, null, null, heard::add);
        // The sticky HDMI broadcast is already there when the delegate registers, giving 6
        // channels without calling the listener.
        ShadowLooper.idleMainLooper();
        assertEquals(6, caps.capabilities.maxChannelCount);
        assertTrue(heard.isEmpty());
        ctx.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0));
        ShadowLooper.idleMainLooper();
        // Unplugging drops the maximum to 2 channels and calls the listener once with the new
        // capabilities.
        assertEquals(2, caps.capabilities.maxChannelCount);
        assertEquals(List.of(caps.capabilities), heard);
    }
}
