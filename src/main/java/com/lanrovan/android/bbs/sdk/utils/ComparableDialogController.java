/*
 * Declares a comparator that orders ComparableDialog entries by their order field, with smaller
 * values first.
 */
package com.lanrovan.android.bbs.sdk.utils;

import java.util.Comparator;

public class ComparableDialogController {

    private static class ComparableDialog {

        private int order;
    }

    private static class ComparablePopAble implements Comparator<ComparableDialog> {

        @Override
        public int compare(ComparableDialog one,ComparableDialog two){
            return compareByOrder(one,two);

        }

        public int compareByOrder(ComparableDialog one,ComparableDialog two){
            // A negative result puts one first: orders 2 and 5 give -3.
            return one.order - two.order;
        }

    }

}
