/*
 * Marks the seek information extractors give, adding nothing to SeekInfo.
 */
package extractor;

import app.media.SeekInfo;

public interface SeekMap extends SeekInfo {
}
