package subtitle;

/** A decoder of one subtitle format, as the decoder factory picks it. */
public interface SubtitleDecoder {
}
