/*
 * Defines twenty-four public int arrays and no logic. Every array is strictly ascending with no
 * repeats inside it. Several values are shared between arrays, so a value should not be changed in
 * one set without checking the others.
 */
package app.styleable;

// Attribute id arrays of styleable resources
public final class StyleableIds {
    /**
     * final fixes only the array references. Any caller can still overwrite an element, and every
     * reader of that set would see the change.
     */
    public static final int[] firstSet = new int[]{
            2130969131, 2130969132};
    /**
     * Twelve values. 2130968654 also appears in thirdSet, seventhSet and eleventhSet.
     */
    public static final int[] secondSet = new int[]{
            2130968654, 2130968897, 2130969023, 2130969026, 2130969028, 2130969029, 2130969032,
            2130969044, 2130969045, 2130969046, 2130969052, 2130969187};
    public static final int[] thirdSet = new int[]{
            16843840, 2130968654, 2130968665, 2130968666, 2130968667, 2130968668, 2130968670,
            2130968671, 2130968672, 2130969315, 2130969318};
    /**
     * Forty values, with the six smaller ones first as the ascending order requires. Its pair
     * 2130969315, 2130969318 is shared with five other sets.
     */
    public static final int[] fourthSet = new int[]{
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968727, 2130968728,
            2130968730, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740,
            2130968741, 2130968742, 2130968747, 2130968748, 2130968749, 2130968751, 2130968755, 2130968756, 2130968757,
            2130968758, 2130968759, 2130968760, 2130968761, 2130968911, 2130968993, 2130969004, 2130969009, 2130969292,
            2130969315, 2130969318, 2130969327, 2130969443, 2130969447
    };
    public static final int[] fifthSet = new int[]{
            2130968726, 2130968743, 2130968744, 2130968745, 2130969334, 2130969336
    };
    public static final int[] sixthSet = new int[]{
            2130968663, 2130968664
    };
    public static final int[] seventhSet = new int[]{
            2130968654, 2130968655, 2130968673, 2130968897, 2130968911, 2130968938, 2130968939,
            2130968993, 2130969002, 2130969182, 2130969273, 2130969292, 2130969315, 2130969318, 2130969327, 2130969502
    };
    /**
     * Its one value is also the first element of sixthSet.
     */
    public static final int[] eighthSet = new int[]{
            2130968663
    };
    public static final int[] ninthSet = new int[]{
            2130969040, 2130969137
    };
    public static final int[] tenthSet = new int[]{
            16843017, 16843264, 2130968980
    };
    public static final int[] eleventhSet = new int[]{
            16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968819,
            2130968897, 2130969003, 2130969005, 2130969006, 2130969007, 2130969010, 2130969011, 2130969292, 2130969315,
            2130969318, 2130969363, 2130969364
    };
    public static final int[] twelfthSet = new int[]{
            16843277, 2130968845, 2130968846, 2130968847, 2130968848, 2130969281, 2130969526,
            2130969527, 2130969528
    };
    /**
     * Starts with the same four values, 16843191 to 16843194, as eleventhSet.
     */
    public static final int[] thirteenthSet = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969024, 2130969033, 2130969034,
            2130969041, 2130969042, 2130969046
    };
    public static final int[] fourteenthSet = new int[]{
            2130968702, 2130969503
    };
    /**
     * Its one value is also the last element of fourteenthSet.
     */
    public static final int[] fifteenthSet = new int[]{
            2130969503
    };
    /**
     * Holds only the pair 2130969315, 2130969318, which also appears in thirdSet, fourthSet,
     * seventhSet, eleventhSet and twentyThirdSet.
     */
    public static final int[] sixteenthSet = new int[]{
            2130969315, 2130969318
    };
    public static final int[] seventeenthSet = new int[]{
            16844159, 2130969136
    };
    /**
     * Equals seventeenthSet with 16842804 added in front.
     */
    public static final int[] eighteenthSet = new int[]{
            16842804, 16844159, 2130969136
    };
    public static final int[] nineteenthSet = new int[]{
            2130968669
    };
    /**
     * Consecutive values from 2130968814 to 2130968824 except 2130968819, which appears in
     * eleventhSet.
     */
    public static final int[] twentiethSet = new int[]{
            2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968820, 2130968821,
            2130968822, 2130968823, 2130968824
    };
    public static final int[] twentyFirstSet = new int[]{
            16843039, 2130968611, 2130968630, 2130968651, 2130968897, 2130969178
    };
    public static final int[] twentySecondSet = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130968969, 2130968978, 2130969417, 2130969446
    };
    /**
     * Fifty values, the largest set here, mostly in runs of consecutive numbers.
     */
    public static final int[] twentyThirdSet = new int[]{
            16842906, 16843088, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
            2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968825, 2130968826, 2130968827, 2130968828,
            2130968829, 2130968830, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968915,
            2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968989, 2130968990, 2130968991, 2130968992,
            2130968996, 2130968997, 2130968998, 2130968999, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969315, 2130969318, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353
    };
    /**
     * Shares its first value, 16842804, with fourthSet and eighteenthSet.
     */
    public static final int[] twentyFourthSet = new int[]{
            16842804, 2130968909, 2130968910
    };
}
