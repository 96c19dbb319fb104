/*
 * Returns one entry at random from one of two fixed lists of strings, without a leading '#'.
 */
package me.ralsarel.util;

import java.util.Random;

public class RandomColors {

    /**
     * A single Random shared by every call.
     */
    private static final Random random = new Random();

    public static String randomColor() {
        String[] colors = {
                "B0BF1A","B284BE","AF002A","C46210","C46210","3B7A57","FF7E00","9966CC",
                "8DB600","008000","8DB600","FF9966","568203","FF91AF","21ABCD","006A4E",
                "E0218A","2E5894","9C2542","FE6F5E","BF4F51","A57164","318CE7","1F75FE",
                "0093AF","0087BD","0D98BA","553592","126180","DE5D83","79443B","0095B6",
                "006A4E","873260","0070FF","CB4154","1DACD6","BF94E4","C32148","1974D2",
                "FF007F","3399FF","FF55A3","FB607F","A52A2A","F0DC82","800020","CC5500",
                "E97451","8A3324","702963","5F9EA0","006B3C","ED872D","E30022","A67B5B",
                "E4717A","C41E3A","00CC99","D70040","EB4C42","56A0D3","ED9121","C95A49",
                "007BA7","2F847C","4997D0","DE3163","EC3B83","007BA7","007AA5","A0785A",
                "DE3163","954535","A8516E","AA381E","FFA700","D2691E","9FA91F","D2691E",
                "F88379","B87333","AD6F69","CB6D51","FF7F50","B31B1B","4E82b4","188BC2",
                "FFD300","CD5B45","008B8B","B8860B","006400","734F96","177245","CC4E5C",
                "D70A53","40826D","EF3038","E9692C","DA3287","B94E48","FF9933","1560BD",
                "EA3C53","50C878","DE5285","4F7942","E25822","FF004F","228B22","0072BB",
                "C72C48","E48400","CC6666"
        };

        int index = randomInt(0, colors.length - 1);
        return colors[index];
    }

    public static String randomPastelColor() {
        String[] colors = {
                "B7DD9E","E8D587","9ED0D8","B7B6DA","B3CADA","E4D8DC","EAB0CC","F4D497",
                "EDCABE","A2D7C5","CDBCB5","CFDAF0","CACCBC","D1C9DE"
        };

        // The upper bound is length - 1 because randomInt includes max; this list has 14 entries,
        // so indices 0 to 13 can come up.
        int index = randomInt(0, colors.length - 1);
        return colors[index];
    }

    public static int randomInt(int min, int max) {
        // nextInt's bound is exclusive, hence the +1: min 0 and max 13 call nextInt(14), which
        // gives 0 to 13. A max below min makes the bound zero or negative, and nextInt then
        // throws.
        return random.nextInt(max - min + 1) + min;
    }
}
