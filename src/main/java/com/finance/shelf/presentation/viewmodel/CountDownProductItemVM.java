/*
 * Builds a countdown product item. The constructor takes an end time and a fallback reference time
 * from text3, uses the bean's server timestamp as the reference when it is positive, and adds the
 * time passed since the bean's own timestamp. getCountDownTime then returns the remaining
 * milliseconds, never below 0.
 */
package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.data.entity.FpItemBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountDownProductItemVM extends BaseItemVM {

    public long endTime;
    public long referenceTime;

    /**
     * Returns 0 for a timestamp that is not positive or that is later than the device clock.
     */
    private long elapsedSince(long timestamp) {
        long elapsed = 0;
        if (timestamp > 0) {
            elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed <= 0) {
                elapsed = 0;
            }
        }
        return elapsed;
    }

    /**
     * Example: endTime 500000000000 and referenceTime 499999940000 give 60000; an end time already
     * passed gives 0.
     */
    public long getCountDownTime() {
        long endTime;
        endTime = this.endTime - referenceTime;
        if (endTime <= 0) {
            endTime = 0;
        }
        return endTime;
    }

    /**
     * Two runs of at least twelve digits separated by non-digits; the first run is the end time,
     * the second the fallback reference.
     */
    private static Pattern timePattern = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");

    public CountDownProductItemVM(FpItemBean data) {
        super(data);

        String time = data.getText3();
        Matcher matcher = timePattern.matcher(time);
        // With no match both times stay 0, so getCountDownTime returns 0.
        if (matcher.find()) {
            this.endTime = Long.parseLong(matcher.group(1));
            if (data.getServerTimestamp() > 0) {
                this.referenceTime = data.getServerTimestamp();
            } else {
                this.referenceTime = Long.parseLong(matcher.group(2));
            }

            this.referenceTime += elapsedSince(data.getTimestamp());
        }
    }

}
