// Stand-in for the Bukkit API (the Minecraft server is not available here): colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * No colours are defined, unlike Bukkit's ChatColor.
     */
    ;

    public static final char COLOR_CHAR = '\u00A7';

    /** Each altColorChar followed by a colour or format code becomes the section sign and that code, in lower case. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) > -1) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
