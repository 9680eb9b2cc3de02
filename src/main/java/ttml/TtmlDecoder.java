/*
 * Implements SubtitleDecoder with an empty body, declaring no members.
 */
package ttml;

import subtitle.SubtitleDecoder;

public final class TtmlDecoder implements SubtitleDecoder {
}
