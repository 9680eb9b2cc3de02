package extractor;

/** The bytes of a stream being read. */
public interface ExtractorInput {
}
