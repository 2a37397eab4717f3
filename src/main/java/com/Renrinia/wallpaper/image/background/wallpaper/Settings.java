/*
 * Plain data holder that Gson fills from the JSON under "enjoyed"; apology and change read its
 * mclaren31, mclaren32, mclaren41, capsule, thoroughly and repeated fields.
 */
package com.Renrinia.wallpaper.image.background.wallpaper;

public class Settings {
	public String thoroughly ;
	public String mclaren21 ;
	public String mclaren22 ;                   
	public String mclaren31 ;
	public String mclaren32 ;
	public String mclaren41 ; 
	public String mclaren42 ; 	
	public String mclaren11 ;
	public String mclaren12 ;      
    	public String capsule ;
    	public String pretty ;
    	public String artificial;
    	public long repeated;
    	public long jigsaw;
    	public long recession;
    	public long covert;
	public long creations;
}
