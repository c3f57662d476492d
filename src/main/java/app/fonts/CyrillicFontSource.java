/*
 * Font source for the Cyrillic Unicode block, read from fonts/language_cyrillic.xml;
 * getUnicodeBlocks returns a new one-element array on each call.
 */
package app.fonts;

import fontsource.FontSource;

public class CyrillicFontSource implements FontSource {
    @Override
    public final Object getSelf() {
        return this;
    }

    @Override
    public final String getPath() {
        return "fonts/language_cyrillic.xml";
    }

    @Override
    public final Character.UnicodeBlock[] getUnicodeBlocks() {
        return new Character.UnicodeBlock[]{Character.UnicodeBlock.CYRILLIC};
    }
}
