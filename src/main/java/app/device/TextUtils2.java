/*
 * Small static helpers that compute a percentage of an integer and upper-case the first character
 * of a string.
 */
package app.device;

public final class TextUtils2 {
    // Returns the given percentage of total.
    public static final double percentOf(float percent, int total) {
        // percent / 100 is float division, so 12.5 percent of 80 gives 0.125 * 80 = 10.0.
        double fraction = percent / 100;
        double amount = total;
        return fraction * amount;
    }

    public static final String capitalize(String text) {
        String result;
        try {
            // Null or empty input, or any exception, yields an empty string. A leading capital
            // returns the input itself, so "abc" becomes "Abc" and "Abc" comes back unchanged.
            if (text != null && text.length() != 0) {
                char first = text.charAt(0);
                if (Character.isUpperCase(first)) {
                    result = text;
                } else {
                    StringBuilder builder = new StringBuilder();
                    String head = String.valueOf(Character.toUpperCase(first));
                    String tail = text.substring(1);
                    builder.append(head).append(tail);
                    result = builder.toString();
                }

                return result;
            } else {
                result = "";
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
            return result;
        }
    }
}
