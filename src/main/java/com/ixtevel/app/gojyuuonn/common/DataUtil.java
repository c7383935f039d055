/*
 * Maps a single kana to its sound file name. The hiragana and katakana strings list the same kana
 * in the same order, and position i in either picks ROMAN[i].
 */
package com.ixtevel.app.gojyuuonn.common;

/**
 * 假名与发音文件名
 */
public class DataUtil {
    private static final String HIRA = "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをん"
            + "がぎぐげござじずぜぞだぢづでどばびぶべぼぱぴぷぺぽ";
    private static final String KATA = "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワヲン"
            + "ガギグゲゴザジズゼゾダヂヅデドバビブベボパピプペポ";
    /**
     * Must keep the order and length of HIRA and KATA, 71 entries; "ji" and "zu" appear twice
     * because two kana share each of those names.
     */
    private static final String[] ROMAN = {"a", "i", "u", "e", "o", "ka", "ki", "ku", "ke", "ko",
            "sa", "shi", "su", "se", "so", "ta", "chi", "tsu", "te", "to", "na", "ni", "nu", "ne", "no",
            "ha", "hi", "fu", "he", "ho", "ma", "mi", "mu", "me", "mo", "ya", "yu", "yo",
            "ra", "ri", "ru", "re", "ro", "wa", "wo", "n",
            "ga", "gi", "gu", "ge", "go", "za", "ji", "zu", "ze", "zo", "da", "ji", "zu", "de", "do",
            "ba", "bi", "bu", "be", "bo", "pa", "pi", "pu", "pe", "po"};

    /**
     * The voice file name (the romaji) of one hiragana or katakana, "" for anything else.
     */
    public static String getVoiceFileName(String kana) {
        // Any other length, such as a two-kana combination, gives "" without a lookup.
        if (kana == null || kana.length() != 1) return "";
        // Example: "か" is at index 5 in HIRA, giving ROMAN[5], "ka"; "カ" is not in HIRA, is found
        // at 5 in KATA, and also gives "ka".
        int i = HIRA.indexOf(kana);
        if (i < 0) i = KATA.indexOf(kana);
        return i < 0 ? "" : ROMAN[i];
    }
}
