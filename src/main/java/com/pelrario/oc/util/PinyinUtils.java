/*
 * Converts Chinese text to lowercase, toneless Hanyu Pinyin with pinyin4j, either as full
 * syllables joined together or as one initial letter per character for short search or sort keys.
 */
package com.pelrario.oc.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); //不要声调
        format.setVCharType(HanyuPinyinVCharType.WITH_V);//设置u:的输出

        char[] input = inputString.trim().toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                // Only chars in U+4E00–U+9FA5 are converted, taking the first reading of a
                // character that has several. Other chars, and any char pinyin4j has no reading
                // for, are kept as is. Example: "中A1" becomes "zhongA1".
                if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    output += temp != null ? temp[0] : Character.toString(curchar);
                } else output += Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error the text built up to that point is returned.
            e.printStackTrace();
        }

        return output;

    }

    public static String getFirstSpell(String chinese){
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // Every char above 128 goes to pinyin4j, not only CJK. A char with no reading is
            // dropped, and each reading adds only its first letter.
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        // \W strips everything but ASCII letters, digits and underscore, so spaces and punctuation
        // vanish: "北京 大学!" becomes "bjdx".
        return pybf.toString().replaceAll("\\W", "").trim();
    }

}
