/*
 * Pairs each int array declared at the end of the class with named position constants, so callers
 * read an entry as styleableThird[styleableThirdIndex16] instead of using a bare number. A
 * constant named styleableXIndexN always equals N and belongs only to the array styleableX. The
 * order in which the constants are declared has no meaning, which is why they appear mixed.
 * Nothing is computed at run time: every value is a literal and the class has no methods. The one
 * link between the two kinds of member is that each index must stay below the length of its own
 * array.
 */
package app.res;

/**
 * Attribute arrays, each with constants giving the position of an attribute within it.
 */
public final class StyleableIds {
    /**
     * These constants name positions 14 to 16 of styleableThird, which has 18 entries, so an index
     * for that array must lie between 0 and 17. For example, styleableThird[styleableThirdIndex16]
     * reads 2130969489. No constant names position 17.
     */
    public static final int styleableThirdIndex14 = 14;
    public static final int styleableThirdIndex15 = 15;
    public static final int styleableThirdIndex16 = 16;
    /**
     * The Seventeenth constants are spread through the list and together cover positions 1 to 4
     * and 6 to 9 of that array's ten entries. No constant names position 0 or 5.
     */
    public static final int styleableSeventeenthIndex2 = 2;
    /**
     * The Twenty-sixth constants cover every position from 0 to 10 of its eleven entries. Position
     * 10 is the last one, so a higher index needs a new array entry first.
     */
    public static final int styleableTwentySixthIndex2 = 2;
    /**
     * This is the only constant for styleableFourth. Of its 13 entries only position 3 is named,
     * and styleableFourth[3] is 2130968722, not 2130968721, which sits at position 2.
     */
    public static final int styleableFourthIndex3 = 3;
    /**
     * The two Seventh constants, 0 and 1, cover both entries of that array.
     */
    public static final int styleableSeventhIndex1 = 1;
    /**
     * The Fifth constants, declared here and further down, cover positions 0 to 37 and 39 to 41 of
     * that array's 42 entries. No constant names position 38.
     */
    public static final int styleableFifthIndex0 = 0;
    public static final int styleableFifthIndex1 = 1;
    public static final int styleableFifthIndex2 = 2;
    public static final int styleableFifthIndex3 = 3;
    public static final int styleableFifthIndex4 = 4;
    /**
     * The Sixth constants, 0 to 6, match that array's seven entries one to one.
     */
    public static final int styleableSixthIndex4 = 4;
    public static final int styleableSixthIndex5 = 5;
    public static final int styleableSixthIndex6 = 6;
    public static final int styleableSeventeenthIndex1 = 1;
    public static final int styleableTwentySixthIndex9 = 9;
    public static final int styleableSeventhIndex0 = 0;
    public static final int styleableSeventeenthIndex3 = 3;
    public static final int styleableTwentySixthIndex3 = 3;
    public static final int styleableSeventeenthIndex6 = 6;
    /**
     * The Eighth constants, 0 to 2, cover all three entries of that array.
     */
    public static final int styleableEighthIndex0 = 0;
    public static final int styleableSeventeenthIndex7 = 7;
    public static final int styleableTwentySixthIndex6 = 6;
    public static final int styleableEighthIndex1 = 1;
    public static final int styleableSeventeenthIndex8 = 8;
    public static final int styleableTwentySixthIndex7 = 7;
    public static final int styleableEighthIndex2 = 2;
    public static final int styleableSeventeenthIndex9 = 9;
    public static final int styleableTwentySixthIndex8 = 8;
    /**
     * The Eighteenth constants cover every position from 0 to 9 of that array's ten entries.
     */
    public static final int styleableEighteenthIndex1 = 1;
    public static final int styleableEighteenthIndex2 = 2;
    /**
     * The two Eleventh constants, 0 and 1, cover both entries of that array.
     */
    public static final int styleableEleventhIndex1 = 1;
    public static final int styleableTwentySixthIndex1 = 1;
    /**
     * The Thirty-second constants cover every position from 0 to 25 of that array's 26 entries.
     * Positions 0 to 11 are declared near the end of the constant list.
     */
    public static final int styleableThirtySecondIndex15 = 15;
    /**
     * The Twelfth constants, 0 to 2, cover all three entries of that array.
     */
    public static final int styleableTwelfthIndex0 = 0;
    /**
     * The Nineteenth constants cover positions 0 to 6, 10 and 11 of that array's twelve entries.
     * No constant names positions 7 to 9.
     */
    public static final int styleableNineteenthIndex0 = 0;
    /**
     * The Thirteenth constants, 0 to 3, cover all four entries of that array.
     */
    public static final int styleableThirteenthIndex0 = 0;
    public static final int styleableThirteenthIndex1 = 1;
    public static final int styleableThirteenthIndex2 = 2;
    /**
     * The Sixteenth constants, 0 to 2, cover all three entries of that array.
     */
    public static final int styleableSixteenthIndex2 = 2;
    public static final int styleableThirtySecondIndex12 = 12;
    /**
     * The Thirty-fifth constants cover positions 0 to 54 and 57 to 64 of that array's 65 entries.
     * Positions 55 and 56 hold 2130969489 and 2130969492, the same values found at positions 16
     * and 17 of styleableThird. This shows that an index only makes sense for its own array.
     */
    public static final int styleableThirtyFifthIndex21 = 21;
    public static final int styleableThirtySecondIndex13 = 13;
    public static final int styleableThirtyFifthIndex22 = 22;
    public static final int styleableThirtySecondIndex14 = 14;
    public static final int styleableThirtyFifthIndex23 = 23;
    public static final int styleableThirtyFifthIndex24 = 24;
    public static final int styleableThirtySecondIndex16 = 16;
    public static final int styleableThirtyFifthIndex25 = 25;
    public static final int styleableTwentySixthIndex4 = 4;
    public static final int styleableThirtySecondIndex17 = 17;
    public static final int styleableThirtyFifthIndex26 = 26;
    public static final int styleableTwentySixthIndex5 = 5;
    public static final int styleableThirtySecondIndex18 = 18;
    public static final int styleableThirtyFifthIndex27 = 27;
    public static final int styleableThirtySecondIndex19 = 19;
    public static final int styleableThirtyFifthIndex28 = 28;
    public static final int styleableThirtySecondIndex20 = 20;
    public static final int styleableThirtyFifthIndex29 = 29;
    public static final int styleableThirtySecondIndex21 = 21;
    public static final int styleableThirtyFifthIndex30 = 30;
    public static final int styleableThirtySecondIndex22 = 22;
    public static final int styleableThirtyFifthIndex31 = 31;
    public static final int styleableTwentySixthIndex10 = 10;
    public static final int styleableThirtySecondIndex23 = 23;
    public static final int styleableThirtyFifthIndex32 = 32;
    public static final int styleableThirtySecondIndex24 = 24;
    public static final int styleableThirtyFifthIndex33 = 33;
    public static final int styleableThirtySecondIndex25 = 25;
    public static final int styleableThirtyFifthIndex34 = 34;
    /**
     * The two Twenty-seventh constants, 0 and 1, cover both entries of that array.
     */
    public static final int styleableTwentySeventhIndex1 = 1;
    public static final int styleableThirtyFifthIndex35 = 35;
    public static final int styleableThirtyFifthIndex36 = 36;
    /**
     * The Thirty-third constants cover positions 0 to 10, 12 and 14 of that array's 16 entries. No
     * constant names positions 11, 13 or 15.
     */
    public static final int styleableThirtyThirdIndex1 = 1;
    public static final int styleableThirtyFifthIndex37 = 37;
    public static final int styleableThirtyThirdIndex2 = 2;
    public static final int styleableThirtyFifthIndex38 = 38;
    public static final int styleableThirtyThirdIndex3 = 3;
    public static final int styleableThirtyFifthIndex39 = 39;
    public static final int styleableThirtyThirdIndex4 = 4;
    public static final int styleableThirtyFifthIndex40 = 40;
    public static final int styleableThirtyFifthIndex41 = 41;
    public static final int styleableThirtyFifthIndex42 = 42;
    public static final int styleableThirtyFifthIndex43 = 43;
    public static final int styleableThirtyThirdIndex8 = 8;
    public static final int styleableThirtyFifthIndex44 = 44;
    public static final int styleableThirtyThirdIndex9 = 9;
    public static final int styleableThirtyFifthIndex45 = 45;
    public static final int styleableThirtyThirdIndex10 = 10;
    public static final int styleableThirtyFifthIndex46 = 46;
    public static final int styleableFifthIndex20 = 20;
    public static final int styleableThirteenthIndex3 = 3;
    public static final int styleableNineteenthIndex4 = 4;
    /**
     * The Thirtieth constants cover every position from 0 to 9 of that array's ten entries.
     */
    public static final int styleableThirtiethIndex6 = 6;
    public static final int styleableThirtyThirdIndex12 = 12;
    public static final int styleableThirtyFifthIndex47 = 47;
    public static final int styleableFifthIndex21 = 21;
    public static final int styleableNineteenthIndex5 = 5;
    public static final int styleableThirtiethIndex7 = 7;
    public static final int styleableThirtyThirdIndex14 = 14;
    public static final int styleableThirtyFifthIndex48 = 48;
    public static final int styleableFifthIndex22 = 22;
    /**
     * styleableFourteenth has a single entry, so 0 is its only position.
     */
    public static final int styleableFourteenthIndex0 = 0;
    public static final int styleableNineteenthIndex6 = 6;
    public static final int styleableThirtiethIndex8 = 8;
    public static final int styleableThirtyFifthIndex49 = 49;
    public static final int styleableFifthIndex23 = 23;
    public static final int styleableNineteenthIndex10 = 10;
    public static final int styleableThirtiethIndex9 = 9;
    /**
     * styleableThirtyFourth has a single entry, so 0 is its only position.
     */
    public static final int styleableThirtyFourthIndex0 = 0;
    public static final int styleableThirtyFifthIndex50 = 50;
    public static final int styleableFifthIndex24 = 24;
    /**
     * The Fifteenth constants cover positions 0 to 16, 19 and 20 of that array's 21 entries.
     * Positions 17 and 18 have no constant, so position 19 reads 2130969559.
     */
    public static final int styleableFifteenthIndex0 = 0;
    public static final int styleableNineteenthIndex11 = 11;
    public static final int styleableThirtyFifthIndex51 = 51;
    public static final int styleableFifthIndex25 = 25;
    public static final int styleableFifteenthIndex1 = 1;
    /**
     * The Thirty-first constants cover every position from 0 to 7 of that array's eight entries.
     */
    public static final int styleableThirtyFirstIndex0 = 0;
    public static final int styleableThirtyFifthIndex0 = 0;
    public static final int styleableThirtyFifthIndex52 = 52;
    public static final int styleableFifthIndex26 = 26;
    public static final int styleableFifteenthIndex2 = 2;
    /**
     * The two Twentieth constants, 0 and 1, cover both entries of that array.
     */
    public static final int styleableTwentiethIndex0 = 0;
    public static final int styleableThirtyFirstIndex1 = 1;
    public static final int styleableThirtyFifthIndex1 = 1;
    public static final int styleableThirtyFifthIndex53 = 53;
    public static final int styleableFifthIndex27 = 27;
    public static final int styleableFifteenthIndex3 = 3;
    public static final int styleableTwentiethIndex1 = 1;
    public static final int styleableThirtyFirstIndex2 = 2;
    public static final int styleableThirtyFifthIndex2 = 2;
    public static final int styleableThirtyFifthIndex54 = 54;
    public static final int styleableFifthIndex28 = 28;
    public static final int styleableFifteenthIndex4 = 4;
    public static final int styleableThirtyFirstIndex3 = 3;
    public static final int styleableThirtyFifthIndex3 = 3;
    public static final int styleableThirtyFifthIndex57 = 57;
    public static final int styleableFifthIndex29 = 29;
    public static final int styleableFifteenthIndex5 = 5;
    /**
     * The two Twenty-first constants, 0 and 1, cover both entries of that array. That array's
     * contents equal styleableTwentieth, so the same index reads the same value from either one.
     */
    public static final int styleableTwentyFirstIndex0 = 0;
    public static final int styleableThirtyFirstIndex4 = 4;
    public static final int styleableThirtyFifthIndex4 = 4;
    public static final int styleableThirtyFifthIndex58 = 58;
    public static final int styleableFifthIndex30 = 30;
    public static final int styleableFifteenthIndex6 = 6;
    public static final int styleableTwentyFirstIndex1 = 1;
    public static final int styleableThirtyFirstIndex5 = 5;
    public static final int styleableThirtyFifthIndex5 = 5;
    public static final int styleableThirtyFifthIndex59 = 59;
    public static final int styleableFifthIndex31 = 31;
    public static final int styleableFifteenthIndex7 = 7;
    public static final int styleableThirtyFirstIndex6 = 6;
    public static final int styleableThirtyFifthIndex6 = 6;
    public static final int styleableThirtyFifthIndex60 = 60;
    public static final int styleableFifthIndex32 = 32;
    public static final int styleableFifteenthIndex8 = 8;
    /**
     * Position 0 of styleableTwentySecond holds 2130969489, the same value that styleableFifth
     * holds at position 37. Each index therefore still has to be paired with its own array.
     */
    public static final int styleableTwentySecondIndex0 = 0;
    public static final int styleableThirtyFirstIndex7 = 7;
    public static final int styleableThirtyFifthIndex7 = 7;
    public static final int styleableThirtyFifthIndex61 = 61;
    public static final int styleableFifthIndex33 = 33;
    public static final int styleableFifteenthIndex9 = 9;
    public static final int styleableTwentySecondIndex1 = 1;
    public static final int styleableThirtyFifthIndex8 = 8;
    public static final int styleableThirtyFifthIndex62 = 62;
    public static final int styleableFifthIndex34 = 34;
    public static final int styleableFifteenthIndex10 = 10;
    public static final int styleableThirtySecondIndex0 = 0;
    public static final int styleableThirtyFifthIndex9 = 9;
    public static final int styleableThirtyFifthIndex63 = 63;
    public static final int styleableFifthIndex35 = 35;
    public static final int styleableFifteenthIndex11 = 11;
    /**
     * The Twenty-third constants, 0 to 2, cover all three entries of that array.
     */
    public static final int styleableTwentyThirdIndex0 = 0;
    public static final int styleableThirtySecondIndex1 = 1;
    public static final int styleableThirtyFifthIndex10 = 10;
    public static final int styleableThirtyFifthIndex64 = 64;
    public static final int styleableFifthIndex36 = 36;
    public static final int styleableFifteenthIndex12 = 12;
    public static final int styleableTwentyThirdIndex1 = 1;
    public static final int styleableThirtySecondIndex2 = 2;
    public static final int styleableThirtyFifthIndex11 = 11;
    public static final int styleableFifthIndex37 = 37;
    public static final int styleableFifteenthIndex13 = 13;
    public static final int styleableTwentyThirdIndex2 = 2;
    public static final int styleableThirtySecondIndex3 = 3;
    public static final int styleableThirtyFifthIndex12 = 12;
    /**
     * The Thirty-sixth constants, 0 to 2, cover all three entries of that array.
     */
    public static final int styleableThirtySixthIndex0 = 0;
    public static final int styleableFifthIndex39 = 39;
    public static final int styleableFifteenthIndex14 = 14;
    public static final int styleableThirtySecondIndex4 = 4;
    public static final int styleableThirtyFifthIndex13 = 13;
    public static final int styleableThirtySixthIndex1 = 1;
    public static final int styleableFifthIndex40 = 40;
    public static final int styleableFifteenthIndex15 = 15;
    /**
     * The Twenty-fourth constants, 0 to 2, cover all three entries of that array.
     */
    public static final int styleableTwentyFourthIndex0 = 0;
    public static final int styleableThirtySecondIndex5 = 5;
    public static final int styleableThirtyFifthIndex14 = 14;
    public static final int styleableThirtySixthIndex2 = 2;
    public static final int styleableFifthIndex41 = 41;
    public static final int styleableFifteenthIndex16 = 16;
    public static final int styleableTwentyFourthIndex1 = 1;
    public static final int styleableThirtySecondIndex6 = 6;
    public static final int styleableThirtyFifthIndex15 = 15;
    public static final int styleableFifteenthIndex19 = 19;
    public static final int styleableTwentyFourthIndex2 = 2;
    public static final int styleableThirtySecondIndex7 = 7;
    public static final int styleableThirtyFifthIndex16 = 16;
    public static final int styleableSixthIndex0 = 0;
    public static final int styleableFifteenthIndex20 = 20;
    public static final int styleableThirtySecondIndex8 = 8;
    public static final int styleableThirtyFifthIndex17 = 17;
    public static final int styleableSixthIndex1 = 1;
    /**
     * The Twenty-fifth constants, 0 to 2, cover all three entries of that array.
     */
    public static final int styleableTwentyFifthIndex0 = 0;
    public static final int styleableThirtySecondIndex9 = 9;
    public static final int styleableThirtyFifthIndex18 = 18;
    public static final int styleableSixthIndex2 = 2;
    public static final int styleableSixteenthIndex0 = 0;
    public static final int styleableTwentyFifthIndex1 = 1;
    public static final int styleableThirtySecondIndex10 = 10;
    public static final int styleableThirtyFifthIndex19 = 19;
    public static final int styleableSixthIndex3 = 3;
    public static final int styleableSixteenthIndex1 = 1;
    public static final int styleableTwentyFifthIndex2 = 2;
    public static final int styleableThirtySecondIndex11 = 11;
    public static final int styleableThirtyFifthIndex20 = 20;
    public static final int styleableFifthIndex5 = 5;
    public static final int styleableFifthIndex6 = 6;
    public static final int styleableFifthIndex7 = 7;
    public static final int styleableFifthIndex8 = 8;
    public static final int styleableFifthIndex9 = 9;
    public static final int styleableFifthIndex10 = 10;
    public static final int styleableFifthIndex11 = 11;
    public static final int styleableFifthIndex12 = 12;
    public static final int styleableFifthIndex13 = 13;
    public static final int styleableFifthIndex14 = 14;
    public static final int styleableFifthIndex15 = 15;
    public static final int styleableFifthIndex16 = 16;
    public static final int styleableFifthIndex17 = 17;
    public static final int styleableFifthIndex18 = 18;
    public static final int styleableFifthIndex19 = 19;
    /**
     * The two First constants, 0 and 1, cover both entries of that array.
     */
    public static final int styleableFirstIndex0 = 0;
    public static final int styleableFirstIndex1 = 1;
    /**
     * The Second constants, 0 to 6, cover all seven entries of that array.
     */
    public static final int styleableSecondIndex0 = 0;
    public static final int styleableSecondIndex1 = 1;
    public static final int styleableSecondIndex2 = 2;
    public static final int styleableSecondIndex3 = 3;
    public static final int styleableSecondIndex4 = 4;
    public static final int styleableSecondIndex5 = 5;
    public static final int styleableSecondIndex6 = 6;
    public static final int styleableThirdIndex0 = 0;
    public static final int styleableThirdIndex1 = 1;
    public static final int styleableThirdIndex2 = 2;
    public static final int styleableThirdIndex3 = 3;
    public static final int styleableThirdIndex4 = 4;
    public static final int styleableThirdIndex5 = 5;
    public static final int styleableThirdIndex6 = 6;
    public static final int styleableThirdIndex7 = 7;
    public static final int styleableThirdIndex8 = 8;
    public static final int styleableThirdIndex9 = 9;
    public static final int styleableThirdIndex10 = 10;
    public static final int styleableThirdIndex11 = 11;
    public static final int styleableThirdIndex12 = 12;
    public static final int styleableThirdIndex13 = 13;
    /**
     * The two Ninth constants, 0 and 1, cover both entries of that array.
     */
    public static final int styleableNinthIndex0 = 0;
    public static final int styleableNinthIndex1 = 1;
    /**
     * styleableTenth has a single entry, which equals styleableNinth[0].
     */
    public static final int styleableTenthIndex0 = 0;
    public static final int styleableEleventhIndex0 = 0;
    public static final int styleableTwelfthIndex1 = 1;
    public static final int styleableTwelfthIndex2 = 2;
    public static final int styleableSeventeenthIndex4 = 4;
    public static final int styleableEighteenthIndex0 = 0;
    public static final int styleableEighteenthIndex3 = 3;
    public static final int styleableEighteenthIndex4 = 4;
    public static final int styleableEighteenthIndex5 = 5;
    public static final int styleableEighteenthIndex6 = 6;
    public static final int styleableEighteenthIndex7 = 7;
    public static final int styleableEighteenthIndex8 = 8;
    public static final int styleableEighteenthIndex9 = 9;
    public static final int styleableNineteenthIndex1 = 1;
    public static final int styleableNineteenthIndex2 = 2;
    public static final int styleableNineteenthIndex3 = 3;
    public static final int styleableTwentySixthIndex0 = 0;
    public static final int styleableTwentySeventhIndex0 = 0;
    /**
     * styleableTwentyEighth and styleableTwentyNinth each have a single entry, so 0 is their only
     * position.
     */
    public static final int styleableTwentyEighthIndex0 = 0;
    public static final int styleableTwentyNinthIndex0 = 0;
    public static final int styleableThirtiethIndex0 = 0;
    public static final int styleableThirtiethIndex1 = 1;
    public static final int styleableThirtiethIndex2 = 2;
    public static final int styleableThirtiethIndex3 = 3;
    public static final int styleableThirtiethIndex4 = 4;
    public static final int styleableThirtiethIndex5 = 5;
    public static final int styleableThirtyThirdIndex0 = 0;
    public static final int styleableThirtyThirdIndex5 = 5;
    public static final int styleableThirtyThirdIndex6 = 6;
    public static final int styleableThirtyThirdIndex7 = 7;
    /**
     * Within each array below the entries are in ascending numeric order. Inserting a value shifts
     * every later entry up by one, so every index constant at or past the insertion point must be
     * raised by one to keep naming the same value. The final modifier fixes only the array
     * reference, so any write to an element is seen by every reader.
     */
    public static final int[] styleableFirst = new int[]{
            2130969205, 2130969206,
    };
    public static final int[] styleableSecond = new int[]{
            2130968654, 2130968665, 2130968667, 2130969055, 2130969281, 2130969347, 2130969748,
    };
    /**
     * This array has 18 entries. Positions 0 and 1 hold the two smaller values, and the sixteen
     * larger values follow.
     */
    public static final int[] styleableThird = new int[]{
            16843039, 16843840, 2130968663, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
            2130968682, 2130968683, 2130968684, 2130969033, 2130969360, 2130969362, 2130969363, 2130969366,
            2130969489, 2130969492,
    };
    /**
     * This array has 13 entries, and only position 3 has a named constant.
     */
    public static final int[] styleableFourth = new int[]{
            16843071, 16843072, 2130968721, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727,
            2130968846, 2130968847, 2130968849, 2130968850, 2130968852,
    };
    /**
     * This array has 42 entries, which makes it the second longest. Its position 37 holds
     * 2130969489, the value that styleableThird holds at 16. Any edit here has to be checked
     * against the Fifth constants up to 41.
     */
    public static final int[] styleableFifth = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968746, 2130968747,
            2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759,
            2130968760, 2130968761, 2130968762, 2130968763, 2130968768, 2130968769, 2130968770, 2130968772,
            2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968953,
            2130969044, 2130969058, 2130969062, 2130969434, 2130969489, 2130969492, 2130969503, 2130969642,
            2130969651,
    };
    public static final int[] styleableSixth = new int[]{
            2130968745, 2130968764, 2130968765, 2130968766, 2130969484, 2130969519, 2130969520,
    };
    public static final int[] styleableSeventh = new int[]{
            2130968784, 2130968787,
    };
    public static final int[] styleableEighth = new int[]{
            2130968785, 2130969273, 2130969485,
    };
    public static final int[] styleableNinth = new int[]{
            2130968674, 2130968675,
    };
    /**
     * This array holds one value, the first entry of styleableNinth. Index 0 reads that value from
     * either array, but editing one array leaves the other unchanged.
     */
    public static final int[] styleableTenth = new int[]{
            2130968674,
    };
    public static final int[] styleableEleventh = new int[]{
            2130969110, 2130969213,
    };
    public static final int[] styleableTwelfth = new int[]{
            16843017, 16843264, 2130969030,
    };
    public static final int[] styleableThirteenth = new int[]{
            2130968655, 2130968656, 2130968657, 2130968658,
    };
    public static final int[] styleableFourteenth = new int[]{
            16843296,
    };
    /**
     * This array has 21 entries. Its positions 1 to 4 hold the same four values as positions 0 to
     * 3 of styleableEighteenth.
     */
    public static final int[] styleableFifteenth = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968864,
            2130968940, 2130969057, 2130969059, 2130969060, 2130969061, 2130969063, 2130969064, 2130969434,
            2130969489, 2130969492, 2130969559, 2130969560,
    };
    public static final int[] styleableSixteenth = new int[]{
            2130968744, 2130969484, 2130969520,
    };
    /**
     * This array has ten entries, and position 9 reads 2130969775.
     */
    public static final int[] styleableSeventeenth = new int[]{
            16843277, 2130968893, 2130968894, 2130968895, 2130968896, 2130969343, 2130969417, 2130969773,
            2130969774, 2130969775,
    };
    /**
     * This array has ten entries. The first four repeat positions 1 to 4 of styleableFifteenth,
     * shifted down by one index.
     */
    public static final int[] styleableEighteenth = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969094, 2130969103, 2130969104, 2130969111,
            2130969112, 2130969116,
    };
    /**
     * This array has twelve entries, and its positions 7 and 8 hold 2130969489 and 2130969492.
     */
    public static final int[] styleableNineteenth = new int[]{
            16843237, 2130968724, 2130968746, 2130968748, 2130968749, 2130968750, 2130969434, 2130969489,
            2130969492, 2130969553, 2130969559, 2130969560,
    };
    public static final int[] styleableTwentieth = new int[]{
            2130968719, 2130969741,
    };
    /**
     * This array has the same two entries as styleableTwentieth but is a separate object, so each
     * must be edited on its own.
     */
    public static final int[] styleableTwentyFirst = new int[]{
            2130968719, 2130969741,
    };
    public static final int[] styleableTwentySecond = new int[]{
            2130969489, 2130969492,
    };
    public static final int[] styleableTwentyThird = new int[]{
            16843958, 16844159, 2130969212,
    };
    /**
     * This array shares positions 1 and 2 with styleableTwentyThird and differs from it only at
     * position 0.
     */
    public static final int[] styleableTwentyFourth = new int[]{
            16842804, 16844159, 2130969212,
    };
    public static final int[] styleableTwentyFifth = new int[]{
            2130969337, 2130969567, 2130969678,
    };
    /**
     * This array has eleven entries, and the Twenty-sixth constants name every one of them.
     */
    public static final int[] styleableTwentySixth = new int[]{
            2130968663, 2130968940, 2130969093, 2130969098, 2130969099, 2130969102, 2130969114, 2130969115,
            2130969116, 2130969125, 2130969291,
    };
    public static final int[] styleableTwentySeventh = new int[]{
            2130969037, 2130969292,
    };
    public static final int[] styleableTwentyEighth = new int[]{
            2130969273,
    };
    public static final int[] styleableTwentyNinth = new int[]{
            2130968681,
    };
    /**
     * This array has ten entries. Its values run one apart through position 4, then skip one, so
     * position 5 holds 2130968865.
     */
    public static final int[] styleableThirtieth = new int[]{
            2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968865, 2130968866, 2130968867,
            2130968868, 2130968869,
    };
    /**
     * This array has eight entries, and the Thirty-first constants name every one of them.
     */
    public static final int[] styleableThirtyFirst = new int[]{
            16843039, 2130968613, 2130968634, 2130968659, 2130968663, 2130968664, 2130968940, 2130969279,
    };
    /**
     * This array has 26 entries. Its values climb one at a time from 2130969581 to 2130969603,
     * then skip one, so position 23 holds 2130969605. From position 23 onward, an entry no longer
     * equals the first value plus its index.
     */
    public static final int[] styleableThirtySecond = new int[]{
            2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588,
            2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596,
            2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969605,
            2130969606, 2130969607,
    };
    /**
     * This array has 16 entries, and position 14 reads 2130969612.
     */
    public static final int[] styleableThirtyThird = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969016, 2130969026, 2130969612, 2130969646,
    };
    public static final int[] styleableThirtyFourth = new int[]{
            2130969644,
    };
    /**
     * This array has 65 entries, the most of any here. Index 64 is its last position and reads
     * 2130969573, so a new entry at the end would take index 65.
     */
    public static final int[] styleableThirtyFifth = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968694, 2130968695, 2130968696, 2130968697,
            2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968872,
            2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968945, 2130968946, 2130968947,
            2130968948, 2130968949, 2130968950, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958,
            2130968959, 2130968960, 2130968963, 2130969039, 2130969040, 2130969041, 2130969042, 2130969049,
            2130969050, 2130969051, 2130969052, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969387, 2130969388, 2130969389, 2130969399, 2130969400, 2130969401, 2130969489, 2130969492,
            2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969571, 2130969572, 2130969573,
    };
    /**
     * This array has three entries, and its first value also opens styleableFifth and
     * styleableTwentyFourth.
     */
    public static final int[] styleableThirtySixth = new int[]{
            16842804, 2130968951, 2130968952,
    };
}
