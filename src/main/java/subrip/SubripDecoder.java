/*
 * Implements SubtitleDecoder with an empty body, adding no state or behaviour.
 */
package subrip;

import subtitle.SubtitleDecoder;

public final class SubripDecoder implements SubtitleDecoder {
}
