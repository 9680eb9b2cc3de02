// Stand-in for AndroidX Media's AudioAttributesImpl: the attributes a player asks audio focus and output with.
package androidx.media;

public interface AudioAttributesImpl {
    int getUsage();
}
