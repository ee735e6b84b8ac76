package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String substringFrom(String input, int from) {
        // Example: ("abc", 1) gives "bc", ("abc", 3) gives "", and ("abc", 4) gives null. A
        // negative from makes the array longer than the input and throws
        // ArrayIndexOutOfBoundsException.
        if (input == null || input.length() < from) {
            return null;
        }
        char[] chars = input.toCharArray();
        char[] result = new char[chars.length - from];
        for (int i = 0; i < result.length; i++) {
            result[i] = chars[i + from];
        }
        return String.copyValueOf(result);
    }

    /**
     * Trims specified characters in the given source string from the left side.
     *
     * @param source      Source string
     * @param trimChars   Characters to trim
     * @return Result string
     */
    public static String trimLeadingChars(String source, String trimChars) {
        if (null == source || 0 == source.length() ||
                null == trimChars || 0 == trimChars.length())
            return source;

        // trimChars goes, each character taken as itself, into a character class matched
        // case-insensitively and possessively. Example: ("xXabc", "x") gives "abc".
        Pattern pattern = Pattern.compile("[" + trimChars.replaceAll("[\\\\\\[\\]^&-]", "\\\\$0") + "]*+", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        // lookingAt always succeeds because "*" also matches empty text. An offset of 0 returns
        // the source unchanged.
        if (matcher.lookingAt()) {
            int offset = matcher.end();
            return source.substring(offset);
        }

        return source;
    }

}
