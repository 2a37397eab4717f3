/*
 * Turns one comma-separated ad-settings line into six long values and two strings, falling back to
 * zeros and empty strings when the line can't be used.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

public class AdSettings {

    String network,adCode;
    long showLimit, countdownMillis, clickLimit, start, interval, limit;


    /**
     * Splits a comma-separated line that needs at least eight fields. Spaces are stripped from
     * every field before use. A shorter line or a non-numeric field 0 to 5 leaves every number at 0
     * and both strings empty.
     */
    public AdSettings(String line) {

        // String.split drops trailing empty fields, so a line ending in a comma, like
        // "1,2,3,4,5,6,admob,", yields seven fields and takes the fallback.
        String[] fields = line.split(",");
        if(fields.length>7){
            // Only fields 0 to 5 are checked for numbers. For example, "3, 5000, 2, 1, 0, 10,
            // AdMob, x1" gives showLimit 3 and interval raised to 1.
            if (isNumeric(fields[0].replace(" ",""))&&isNumeric(fields[1].replace(" ",""))&&isNumeric(fields[2].replace(" ",""))&&isNumeric(fields[3].replace(" ",""))&&isNumeric(fields[4].replace(" ",""))&&isNumeric(fields[5].replace(" ",""))) {
            showLimit = Long.parseLong(fields[0].replace(" ", ""));
            countdownMillis = Long.parseLong(fields[1].replace(" ", ""));
            clickLimit = Long.parseLong(fields[2].replace(" ", ""));
                start=Long.parseLong(fields[3].replace(" ", ""));
                interval=Long.parseLong(fields[4].replace(" ", ""));
                // The lower bound of 1 holds only on this path; both fallbacks leave interval at
                // 0.
                if(interval<1) interval=1;
            limit = Long.parseLong(fields[5].replace(" ", ""));
            network = fields[6].replace(" ", "").toLowerCase();
            adCode = fields[7].replace(" ", "");
                }else {
                showLimit = 0;
                countdownMillis = 0;
                clickLimit = 0;
                start=0;
                interval=0;
                limit = 0;
                network = "";
                adCode = "";
            }
        }else {
            showLimit = 0;
            countdownMillis = 0;
            clickLimit = 0;
            start=0;
            interval=0;
            limit = 0;
            network = "";
            adCode = "";
        }

    }

    /**
     * Anything Long.parseLong rejects gives false, including decimals, empty text and values
     * beyond the long range.
     */
    public boolean isNumeric(String string) {
        try
        {
            Long.parseLong(string);
        }
        catch(NumberFormatException e)
        {
            return false;
        }
        return true;
    }
}
