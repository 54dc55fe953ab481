package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines that fit a width.
 */
public final class TextWrapper {

    /**
     * Splits the text at spaces into lines no wider than width; a "!" starts a new line and is not
     * shown. A word wider than the width stands alone on its line.
     */
    public static String[] wrap(String text, Font font, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // <= gives a last pass when the text ends in a separator. An empty text gives an empty
        // array, and runs of spaces add nothing.
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '!') {
                end++;
            }
            String word = text.substring(start, end);
            if (word.length() > 0) {
                // Breaks only before a word that would overflow a non-empty line, so a too-wide
                // word stands alone.
                if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            // A "!" ends the line even when it is empty. With width - 1, "one two !!x" gives
            // "one", "two", "" and "x".
            if (end < text.length() && text.charAt(end) == '!') {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            start = end + 1;
        }
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
