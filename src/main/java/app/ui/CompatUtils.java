/*
 * Static helpers that build platform objects: a spliterator over a collection, the ICU UTC time
 * zone, and MediaCodec encryption patterns.
 */
package app.ui;

import android.icu.util.TimeZone;
import android.media.MediaCodec;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class CompatUtils {

    /**
     * IMMUTABLE and NONNULL are promises to consumers, so the collection must not change or
     * contain nulls while the spliterator is in use.
     */
    public static Spliterator spliteratorOf(Collection collection) {
        // Spliterators.spliterator adds SIZED and SUBSIZED itself.
        return Spliterators.spliterator(collection, Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static MediaCodec.CryptoInfo.Pattern emptyCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void noOp() {
    }

    /**
     * The two counts are passed straight through to the platform pattern in the order encrypt,
     * then skip.
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int encryptBlocks, int skipBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
    }
}
