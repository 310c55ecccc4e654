package codec;

/**
 * Stand-in for the app's hidden-string helper, whose real decoder is not part of this source.
 * It decodes nothing: each string comes back exactly as it was given.
 */
public class StringCodec {
    public static String decode(String encoded) {
        return encoded;
    }
}
