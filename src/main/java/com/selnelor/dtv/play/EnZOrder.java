package com.selnelor.dtv.play;

/**
 * The Enum EnZOrder.
 */
public enum EnZOrder {
        MOVETOP(0),             // move the window to z-top
        MOVEUP(1),              // move the window to next higher z layer
        MOVEBOTTOM(2),          // move the window to z-bottom
        MOVEDOWN(3),            // move the window to next lower z layer
        /**
         * INVALIDTYPE is the value valueOf gives for anything outside 0 to 3.
         */
        INVALIDTYPE(4);

        private int mIndex = 0;

        /**
         * Instantiates a new en z order.
         *
         * @param index the index
         */
        EnZOrder(final int index) {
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
         * Gets the z order from int.
         *
         * @param order the order
         * @return the en z order
         */
        public static EnZOrder valueOf(final int order) {
            // Any order other than 0 to 3, such as 4 or -1, yields INVALIDTYPE, so callers never
            // receive null.
            if (order == MOVETOP.getValue()) {
                return MOVETOP;
            } else if (order == MOVEUP.getValue()) {
                return MOVEUP;
            } else if (order == MOVEBOTTOM.getValue()) {
                return MOVEBOTTOM;
            } else if (order == MOVEDOWN.getValue()) {
                return MOVEDOWN;
            } else {
                return INVALIDTYPE;
            }
        }
};
