package com.Renrinia.wallpaper.image.background.wallpaper;

public class realtors {

    String indulgence,guilty;
    long funk, visor, bansilal, chidambaram, came, players;


    /**
     * Splits a comma-separated line that needs at least eight fields. Spaces are stripped from
     * every field before use. A shorter line or a non-numeric field 0 to 5 leaves every number at 0
     * and both strings empty.
     */
    public realtors(String cost) {

        String[] samadhan = cost.split(",");
        if(samadhan.length>7){
            if (isNumeric(samadhan[0].replace(" ",""))&&isNumeric(samadhan[1].replace(" ",""))&&isNumeric(samadhan[2].replace(" ",""))&&isNumeric(samadhan[3].replace(" ",""))&&isNumeric(samadhan[4].replace(" ",""))&&isNumeric(samadhan[5].replace(" ",""))) {
            funk = Long.parseLong(samadhan[0].replace(" ", ""));
            visor = Long.parseLong(samadhan[1].replace(" ", ""));
            bansilal = Long.parseLong(samadhan[2].replace(" ", ""));
                chidambaram=Long.parseLong(samadhan[3].replace(" ", ""));
                came=Long.parseLong(samadhan[4].replace(" ", ""));
                // Held at a minimum of 1 only on this path; both fallback branches leave it at 0.
                if(came<1) came=1;
            players = Long.parseLong(samadhan[5].replace(" ", ""));
            indulgence = samadhan[6].replace(" ", "").toLowerCase();
            guilty = samadhan[7].replace(" ", "");
                }else {
                funk = 0;
                visor = 0;
                bansilal = 0;
                chidambaram=0;
                came=0;
                players = 0;
                indulgence = "";
                guilty = "";
            }
        }else {
            funk = 0;
            visor = 0;
            bansilal = 0;
            chidambaram=0;
            came=0;
            players = 0;
            indulgence = "";
            guilty = "";
        }

    }

    /**
     * True only when the whole string parses as a signed long. Empty input, a decimal point or a
     * value outside the long range give false.
     */
    public boolean isNumeric(String string) {
        try
        {
            long i = Long.parseLong(string);
        }
        catch(NumberFormatException e)
        {
            return false;
        }
        return true;
    }
}
