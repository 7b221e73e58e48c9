// Stand-in for the Mobile Ads SDK's string helper: only the members this project calls.
package adutil;

public final class AdStrings {
    private AdStrings() {
    }

    // Answers the text, or the fallback when there is no text.
    public static String prepare(String text, String fallback) {
        return text == null ? fallback : text;
    }
}
