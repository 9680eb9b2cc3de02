/*
 * Bundles many small, mostly independent services in one class. The single type code only matters
 * to getFlagValue, which picks which flag to read. The subtitle methods map eight MIME types to
 * decoders and cue behaviours, and the remaining methods are fixed defaults or thin platform
 * calls.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.G3;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x4_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.List;
import java.util.Objects;

public class SubtitleDecoderFactory implements subtitle.DecoderFactory, suppliers.ValueSupplier, stream.StreamSeeker, Clock {
    public final int type;

    public SubtitleDecoderFactory(int type) {
        this.type = type;
    }

    /**
     * Reads one line byte by byte up to and including a newline, dropping every carriage return.
     * For example, "ab\r\ncd" yields "ab" and leaves "cd" unread. Each byte becomes one char, so
     * values 128–255 map to the chars with those codes rather than being decoded as multi-byte
     * text. A lone "\n" returns "" because one byte was counted. A null stream, an immediate end
     * of stream or a SocketException returns null.
     */
    public static String readLine(InputStream in) throws IOException {
        char ch;
        String line = "";
        boolean isEOF = false;
        int c = 0;
        int bytesRead = 0;
        try {
            if (in != null) {
                while (!isEOF && (c = in.read()) >= 0) {
                    bytesRead++;
                    ch = (char) c;
                    if ('\n' == ch) {
                        isEOF = true;
                    } else if ('\r' != ch) {
                        line = line + ch;
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }
        // nothing was read at all
        if (bytesRead == 0) {
            return null;
        }
        return line;
    }

    /**
     * Failures from the platform getter, including Errors, are caught, logged and reported, and
     * the caller receives null.
     */
    public static CookieManager getCookieManager() {
        int myUid = android.os.Process.myUid();
        // root (0) and system (1000) processes get no CookieManager
        if (myUid == 0 || myUid == 1000) {
            return null;
        }
        try {
            return CookieManager.getInstance();
        } catch (Throwable th) {
            adslog.AdLog.log("Failed to obtain CookieManager.", th);
            adsinternal.AdsRegistry.instance.exceptionReporter.report("ApiLevelUtil.getCookieManager", th);
            return null;
        }
    }

    public boolean handleConfigChange(Activity activity, Configuration config) {
        return false;
    }


    public Intent createNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public int getPhoneType(Context context, TelephonyManager telephonyManager) {
        // Ignores both arguments and always reports 3.
        return 3;
    }

    public int getNetworkType(Context context) {
        // Casts the "phone" system service without a null check, so a context lacking it throws
        // here.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public void warmUp(Context applicationContext) {
    }

    public boolean isEnabled(Context context) {
        return false;
    }

    public int getVolume(AudioManager audioManager) {
        return 0;
    }

    public void onPrepareActivity(Activity activity) {
    }

    @Override
    public Object getFlagValue() {
        // Each case first calls get() on a holder's E field and then reads one flag. Int-returning
        // cases narrow the Long with a cast, so values outside int range wrap. Codes 21 and above,
        // and negative codes, all fall to the default flag.
        switch (type) {
            case 0:
                V2_2.E.get();
                return (int) ((Long) X2_2.m.a()).longValue();
            case 1:
                V2_2.E.get();
                return (int) ((Long) X2_2.r.a()).longValue();
            case 2:
                e4_2.E.get();
                return (Long) g4_2.b.a();
            case 3:
                e4_2.E.get();
                return (int) ((Long) g4_2.d.a()).longValue();
            case 4:
                V2_2.E.get();
                return (int) ((Long) X2_2.s.a()).longValue();
            case 5:
                V2_2.E.get();
                return (int) ((Long) X2_2.o.a()).longValue();
            case 6:
                V2_2.E.get();
                return (int) ((Long) X2_2.n.a()).longValue();
            case 7:
                c3_2.E.get();
                return (Boolean) e3_2.b.a();
            case 8:
                V2_2.E.get();
                return (Long) X2_2.i.a();
            case 9:
                V2_2.E.get();
                return X2_2.y.a();
            case 10:
                c3_2.E.get();
                return (Boolean) e3_2.c.a();
            case 11:
                V2_2.E.get();
                return (Boolean) X2_2.c.a();
            case 12:
                A3_2.E.get();
                return (Boolean) C3_2.a.a();
            case 13:
                A3_2.E.get();
                return (Boolean) C3_2.c.a();
            case 14:
                b3_2.E.get();
                return (int) ((Long) d3_2.a.a()).longValue();
            case 15:
                u3_2.E.get();
                return (Boolean) w3_2.a.a();
            case 16:
                v4_2.E.get();
                return (Boolean) x4_2.b.a();
            case 17:
                V2_2.E.get();
                return X2_2.C.a();
            case 18:
                S3_2.E.get();
                return (Boolean) U3_2.a.a();
            case 19:
                G3.E.get();
                return (Boolean) I3_2.a.a();
            case 20:
                k4_2.E.get();
                return (Boolean) m4_2.d.a();
            default:
                k4_2.E.get();
                return (Boolean) m4_2.i.a();
        }
    }

    @Override
    public subtitle.SubtitleDecoder createDecoder(media.TrackFormat textFormat) {
        String mimeType = textFormat.mimeType;
        if (mimeType != null) {
            List initializationData = textFormat.initializationData;
            // Three of these formats (SSA, tx3g and DVB) take the format's initialization data;
            // the others are built without it.
            switch (mimeType) {
                case "text/x-ssa":
                    return new ssa.SsaDecoder(initializationData);
                case "application/x-mp4-vtt":
                    return new webvtt.Mp4WebvttDecoder(11);
                case "text/vtt":
                    return new K1_2(22);
                case "application/x-quicktime-tx3g":
                    return new o2_2(1, initializationData);
                case "application/x-subrip":
                    return new subrip.SubripDecoder();
                case "application/pgs":
                    return new pgs.PgsDecoder(10);
                case "application/dvbsubs":
                    return new dvb.DvbDecoder(initializationData);
                case "application/ttml+xml":
                    return new ttml.TtmlDecoder();
                default:
                    break;
            }
        }
        // A null MIME type skips the switch and ends here, with "null" in the message.
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public boolean supportsFormat(media.TrackFormat textFormat) {
        String mimeType = textFormat.mimeType;
        // Accepts exactly the eight types createDecoder and getCueReplacementBehavior handle, so
        // the three lists must change together or a supported format could reach the throwing
        // default. Objects.equals makes a null type return false instead of throwing.
        return Objects.equals(mimeType, "text/x-ssa")
                || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt")
                || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g")
                || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public long getNowUs() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public extractor.SeekMap createSeekMap() {
        // The value passed is Long.MIN_VALUE + 1.
        return new extractor.UnseekableSeekMap(-9223372036854775807L);
    }

    @Override
    public void seek(long positionUs) {
    }

    @Override
    public long getDurationUs(extractor.ExtractorInput extractorInput) {
        // Always reports the duration as unknown (-1) without touching the input.
        return -1L;
    }

    @Override
    public int getCueReplacementBehavior(media.TrackFormat textFormat) {
        String mimeType = textFormat.mimeType;
        if (mimeType != null) {
            // SSA, WebVTT, SubRip and TTML return 1, while MP4-wrapped VTT, tx3g, PGS and DVB
            // return 2. A null or other type throws, as in createDecoder.
            switch (mimeType) {
                case "text/x-ssa":
                    return 1;
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "application/x-subrip":
                    return 1;
                case "application/pgs":
                    return 2;
                case "application/dvbsubs":
                    return 2;
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }
}
