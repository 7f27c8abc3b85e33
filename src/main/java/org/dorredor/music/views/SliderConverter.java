/*
 * Joins band levels with commas and splits them back, e.g. {-300, 0, 200} becomes "-300,0,200" and
 * decodes to the same array.
 */
package org.dorredor.music.views;

/**
 * Turns the band levels into one comma-separated text value for the database, and back.
 */
public class SliderConverter {

    public static String encode(int[] levels) {
        if (levels == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(levels[i]);
        }
        return text.toString();
    }

    public static int[] decode(String text) {
        // Null maps to null in both directions and an empty string to an empty array, since
        // splitting "" gives one empty part that parseInt rejects.
        if (text == null) {
            return null;
        }
        if (text.isEmpty()) {
            return new int[0];
        }
        String[] parts = text.split(",");
        int[] levels = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            levels[i] = Integer.parseInt(parts[i]);
        }
        return levels;
    }
}
