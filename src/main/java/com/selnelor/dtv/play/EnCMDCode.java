/*
 * Enumerates teletext key commands with fixed int codes 0 to 27 and converts between constants and
 * codes. getValue returns the code set through the constructor, and valueOf(int) walks the
 * constants one by one until a code matches, falling back to TTX_KEY_BUTT.
 * TeletextControl.setCommand takes a constant of this type.
 */
package com.selnelor.dtv.play;

/**
 * The Enum EnCMDCode.
 */
public enum EnCMDCode {
    /**
     * Each digit key carries a code equal to its digit, so valueOf(7) yields TTX_KEY_7.
     */
    TTX_KEY_0(0),
    TTX_KEY_1(1),
    TTX_KEY_2(2),
    TTX_KEY_3(3),
    TTX_KEY_4(4),
    TTX_KEY_5(5),
    TTX_KEY_6(6),
    TTX_KEY_7(7),
    TTX_KEY_8(8),
    TTX_KEY_9(9),
    /**
     * The navigation keys come in previous/next pairs with consecutive codes, 10 through 15, for
     * page, subpage and magazine.
     */
    TTX_KEY_PREVIOUS_PAGE(10),
    TTX_KEY_NEXT_PAGE(11),
    TTX_KEY_PREVIOUS_SUBPAGE(12),
    TTX_KEY_NEXT_SUBPAGE(13),
    TTX_KEY_PREVIOUS_MAGAZINE(14),
    TTX_KEY_NEXT_MAGAZINE(15),
    /**
     * The four colour keys take codes 16 to 19.
     */
    TTX_KEY_RED(16),
    TTX_KEY_GREEN(17),
    TTX_KEY_YELLOW(18),
    TTX_KEY_CYAN(19),
    TTX_KEY_INDEX(20),
    TTX_KEY_REVEAL(21),
    TTX_KEY_HOLD(22),
    TTX_KEY_MIX(23),
    TTX_KEY_UPDATE(24),
    TTX_KEY_ZOOM(25),
    TTX_KEY_SUBPAGE(26),
    /**
     * TTX_KEY_BUTT has code 27, and valueOf also returns it for any code outside 0 to 26, such as
     * 28 or -1.
     */
    TTX_KEY_BUTT(27);

    /**
     * Assigned only in the constructor, which overwrites the initial 0, so each constant keeps the
     * code passed in its declaration.
     */
    private int mIndex = 0;

    /**
     * Instantiates a new en cmd code.
     *
     * @param index the index
     */
    EnCMDCode(final int index) {
        this.mIndex = index;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public int getValue() {
        return mIndex;
    }

    /**
     * Gets the code from int.
     *
     * @param value the value
     * @return the en cmd code
     */
    public static EnCMDCode valueOf(final int value) {
        // Each branch compares the input with one constant's code in declaration order, so the
        // number of tests grows with the code. For example, 25 fails 25 tests and returns
        // TTX_KEY_ZOOM on the 26th.
        if (value == TTX_KEY_0.getValue()) {
            return TTX_KEY_0;
        } else if (value == TTX_KEY_1.getValue()) {
            return TTX_KEY_1;
        } else if (value == TTX_KEY_2.getValue()) {
            return TTX_KEY_2;
        } else if (value == TTX_KEY_3.getValue()) {
            return TTX_KEY_3;
        } else if (value == TTX_KEY_4.getValue()) {
            return TTX_KEY_4;
        } else if (value == TTX_KEY_5.getValue()) {
            return TTX_KEY_5;
        } else if (value == TTX_KEY_6.getValue()) {
            return TTX_KEY_6;
        } else if (value == TTX_KEY_7.getValue()) {
            return TTX_KEY_7;
        } else if (value == TTX_KEY_8.getValue()) {
            return TTX_KEY_8;
        } else if (value == TTX_KEY_9.getValue()) {
            return TTX_KEY_9;
        } else if (value == TTX_KEY_PREVIOUS_PAGE.getValue()) {
            return TTX_KEY_PREVIOUS_PAGE;
        } else if (value == TTX_KEY_NEXT_PAGE.getValue()) {
            return TTX_KEY_NEXT_PAGE;
        } else if (value == TTX_KEY_PREVIOUS_SUBPAGE.getValue()) {
            return TTX_KEY_PREVIOUS_SUBPAGE;
        } else if (value == TTX_KEY_NEXT_SUBPAGE.getValue()) {
            return TTX_KEY_NEXT_SUBPAGE;
        } else if (value == TTX_KEY_PREVIOUS_MAGAZINE.getValue()) {
            return TTX_KEY_PREVIOUS_MAGAZINE;
        } else if (value == TTX_KEY_NEXT_MAGAZINE.getValue()) {
            return TTX_KEY_NEXT_MAGAZINE;
        } else if (value == TTX_KEY_RED.getValue()) {
            return TTX_KEY_RED;
        } else if (value == TTX_KEY_GREEN.getValue()) {
            return TTX_KEY_GREEN;
        } else if (value == TTX_KEY_YELLOW.getValue()) {
            return TTX_KEY_YELLOW;
        } else if (value == TTX_KEY_CYAN.getValue()) {
            return TTX_KEY_CYAN;
        } else if (value == TTX_KEY_INDEX.getValue()) {
            return TTX_KEY_INDEX;
        } else if (value == TTX_KEY_REVEAL.getValue()) {
            return TTX_KEY_REVEAL;
        } else if (value == TTX_KEY_HOLD.getValue()) {
            return TTX_KEY_HOLD;
        } else if (value == TTX_KEY_MIX.getValue()) {
            return TTX_KEY_MIX;
        } else if (value == TTX_KEY_UPDATE.getValue()) {
            return TTX_KEY_UPDATE;
        } else if (value == TTX_KEY_ZOOM.getValue()) {
            return TTX_KEY_ZOOM;
        } else if (value == TTX_KEY_SUBPAGE.getValue()) {
            return TTX_KEY_SUBPAGE;
        } else {
            // This branch is reached both for 27 itself and for every unknown code, so the result
            // does not tell an invalid input apart from an explicit TTX_KEY_BUTT.
            return TTX_KEY_BUTT;
        }
    }
}
